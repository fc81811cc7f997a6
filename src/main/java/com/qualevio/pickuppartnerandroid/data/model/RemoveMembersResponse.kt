package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 移除成员响应
 */
data class RemoveMembersResponse(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("removedCount")
    val removedCount: Int,

    @SerializedName("removedIds")
    val removedIds: List<String>? = null,

    @SerializedName("notInRoomIds")
    val notInRoomIds: List<String>? = null
)
