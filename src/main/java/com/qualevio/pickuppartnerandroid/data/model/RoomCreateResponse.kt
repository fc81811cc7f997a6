package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建队友房间响应
 */
data class RoomCreateResponse(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("roomName")
    val roomName: String,

    @SerializedName("roomCode")
    val roomCode: String,

    @SerializedName("users")
    val users: List<RoomUser>? = null
)
