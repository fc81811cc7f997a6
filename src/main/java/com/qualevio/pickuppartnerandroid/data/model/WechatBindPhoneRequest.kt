package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 微信绑定手机号请求参数
 */
data class WechatBindPhoneRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("unionId")
    val unionId: String,
    @SerializedName("deviceType")
    val deviceType: String? = "phone",
    @SerializedName("type")
    val type: Int = 2
)
