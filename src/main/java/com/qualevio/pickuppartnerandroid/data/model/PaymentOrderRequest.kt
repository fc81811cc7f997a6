package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建支付订单请求
 */
data class PaymentOrderRequest(
    @SerializedName("method") val method: Int = 0,
    @SerializedName("paymentBusinessId") val paymentBusinessId: Long,
    @SerializedName("quantity") val quantity: Int = 1
)
