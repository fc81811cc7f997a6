/*
 * One subscription entry as Gson reads it, keyed by a numeric id with shipping details.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, logisticCode and shipperName have no default; the rest are nullable, including both
 * status codes, whose meanings aren't set here.
 */
data class SubscriptionRecord(
    @SerializedName("id") val id: Int,
    @SerializedName("logisticCode") val logisticCode: String,
    @SerializedName("shipperName") val shipperName: String,
    @SerializedName("pickupCode") val pickupCode: String? = null,
    @SerializedName("pickupAddress") val pickupAddress: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("subscriptionStatus") val subscriptionStatus: Int? = null,
    @SerializedName("subscriptionRemark") val subscriptionRemark: String? = null,
    @SerializedName("createdTime") val createdTime: String? = null
)
