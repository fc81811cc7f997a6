package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 队友房间响应
 */
data class RoomInfoResponse(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("roomCode")
    val roomCode: String,

    @SerializedName("roomName")
    val roomName: String,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("lastModifiedAt")
    val lastModifiedAt: String,

    @SerializedName("members")
    val members: List<RoomMember>? = null
)
