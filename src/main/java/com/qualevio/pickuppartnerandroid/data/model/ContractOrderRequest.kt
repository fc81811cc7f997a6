/*
 * Serializes an order request for one plan and payment business.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Keys are written capitalised; quantity defaults to 1 and trade type to "APP".
 */
data class ContractOrderRequest(
    @SerializedName("PaymentBusinessId") val paymentBusinessId: Long,
    @SerializedName("Quantity") val quantity: Int = 1,
    @SerializedName("PlanId") val planId: Long,
    @SerializedName("TradeType") val tradeType: String = "APP"
)
