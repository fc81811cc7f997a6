package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 支付业务项目
 */
data class PaymentBusiness(
    @SerializedName("paymentBusinessId") val paymentBusinessId: Long = 0L,
    @SerializedName("paymentBusinessName") val paymentBusinessName: String = "",
    @SerializedName("paymentBusinessTypeId") val paymentBusinessTypeId: Long = 0L,
    @SerializedName("paymentBusinessTypeName") val paymentBusinessTypeName: String = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("remark") val remark: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("planId") val planId: Long? = null
)
