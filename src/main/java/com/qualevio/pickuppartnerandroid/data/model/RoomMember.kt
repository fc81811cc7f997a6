package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 房间成员
 */
data class RoomMember(
    @SerializedName("appAccountId") val appAccountId: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("isApproved") val isApproved: Boolean = false,
    @SerializedName("isOwner") val isOwner: Boolean = false
)
