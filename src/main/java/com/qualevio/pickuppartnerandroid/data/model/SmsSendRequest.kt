package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 发送短信验证码请求
 */
data class SmsSendRequest(
    @SerializedName("phoneNumber") val phoneNumber: String
)
