package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 短信登录请求
 */
data class SmsLoginRequest(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("code") val code: String,
    @SerializedName("deviceType") val deviceType: String? = "phone"
)
