package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 微信登录响应数据
 */
data class WechatLoginResponseData(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("appAccountId")
    val appAccountId: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("hasDeviceType")
    val hasDeviceType: Boolean? = null,
    @SerializedName("needBindPhone")
    val needBindPhone: Boolean? = null,
    @SerializedName("unionId")
    val unionId: String? = null
)
