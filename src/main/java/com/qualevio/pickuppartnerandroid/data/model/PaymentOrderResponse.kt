package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建支付订单响应
 */
data class PaymentOrderResponse(
    @SerializedName("method") val method: Int = 0,
    @SerializedName("weChat") val weChat: PaymentOrderWechatResult? = null
)
