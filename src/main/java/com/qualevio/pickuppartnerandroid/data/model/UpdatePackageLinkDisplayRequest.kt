/*
 * Request body giving the users allowed to see one package, as one string.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class UpdatePackageLinkDisplayRequest(
    @SerializedName("packageId") val packageId: Long,
    @SerializedName("visibleUserIds") val visibleUserIds: String
)
