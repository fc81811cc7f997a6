package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 离开房间响应
 */
data class LeaveRoomResponse(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("success")
    val success: Boolean
)
