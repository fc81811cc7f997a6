package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 房间内各成员的包裹
 */
data class RoomPackagesResponse(
    @SerializedName("members") val members: List<RoomMemberPackageInfo>? = null
)
