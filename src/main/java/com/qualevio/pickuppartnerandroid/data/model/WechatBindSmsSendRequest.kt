package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 微信绑定手机号：发送验证码请求
 */
data class WechatBindSmsSendRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("unionId")
    val unionId: String,
    @SerializedName("type")
    val type: Int = 2
)
