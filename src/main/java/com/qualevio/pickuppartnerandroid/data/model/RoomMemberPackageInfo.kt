package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 房间成员及其可见的包裹
 */
data class RoomMemberPackageInfo(
    @SerializedName("appAccountId") val appAccountId: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("packages") val packages: List<PackageInfoDTO>? = null
)
