package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 批准加入请求的响应
 */
data class ApproveMembersResponse(
    @SerializedName("roomId")
    val roomId: Long,                           // 群组ID
    @SerializedName("approvedCount")
    val approvedCount: Int,                     // 批准的成员数量
    @SerializedName("approvedIds")
    val approvedIds: List<String>? = null,      // 批准的用户ID列表
    @SerializedName("notInRoomIds")
    val notInRoomIds: List<String>? = null      // 不在群组中的用户ID列表
)
