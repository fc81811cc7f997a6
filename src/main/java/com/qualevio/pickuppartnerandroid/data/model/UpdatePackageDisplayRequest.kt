/*
 * Request body setting which users see packages in a room, and whether later members are included.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * isVisible is optional and defaults to null.
 */
data class UpdatePackageDisplayRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("visibleUserIds") val visibleUserIds: String,
    @SerializedName("includeNewMembers") val includeNewMembers: Boolean,
    @SerializedName("isVisible") val isVisible: Boolean? = null
)
