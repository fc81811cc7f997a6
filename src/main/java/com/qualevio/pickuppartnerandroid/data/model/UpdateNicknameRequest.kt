/*
 * Request body carrying a new nickname under the JSON key nickname.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class UpdateNicknameRequest(
    @SerializedName("nickname") val nickname: String
)
