package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建房间时返回的房间用户
 */
data class RoomUser(
    @SerializedName("appAccountId") val appAccountId: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("isApproved") val isApproved: Boolean = false
)
