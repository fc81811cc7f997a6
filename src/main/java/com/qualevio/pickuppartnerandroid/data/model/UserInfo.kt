package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class UserInfo(
    @SerializedName("token") val token: String = "",
    @SerializedName("appAccountId") val appAccountId: String = "",
    @SerializedName("phoneNumber") val phoneNumber: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("isMember") val isMember: Boolean = false,
    @SerializedName("memberExpireAt") val memberExpireAt: String? = null,
    // 不参与序列化/反序列化
    @Transient var hasDeviceType: Boolean = false
)
