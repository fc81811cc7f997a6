package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 房间成员审批 / 移出请求
 */
data class RoomMembersActionRequest(
    @SerializedName("appAccountIds") val appAccountIds: List<String>
)
