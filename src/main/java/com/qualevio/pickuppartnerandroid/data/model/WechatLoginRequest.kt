package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 微信登录请求参数
 */
data class WechatLoginRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("deviceType")
    val deviceType: String? = "phone"
)
