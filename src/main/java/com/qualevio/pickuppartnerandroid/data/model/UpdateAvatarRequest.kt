/*
 * Request body carrying a new avatar URL, sent under the capitalised JSON key AvatarUrl.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class UpdateAvatarRequest(
    @SerializedName("AvatarUrl") val avatarUrl: String
)
