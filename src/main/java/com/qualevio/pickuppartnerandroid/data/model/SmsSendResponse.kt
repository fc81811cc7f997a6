package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 发送短信验证码响应
 */
data class SmsSendResponse(
    @SerializedName("sent") val sent: Boolean
)
