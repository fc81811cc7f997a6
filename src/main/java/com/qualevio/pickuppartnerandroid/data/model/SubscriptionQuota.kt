/*
 * Quota counts, remaining and per-account maximum, for subscriptions and separately for identify.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin makes a no-arg constructor and Gson leaves absent keys at
 * 0.
 */
data class SubscriptionQuota(
    @SerializedName("remaining") val remaining: Int = 0,
    @SerializedName("maxPerAccount") val maxPerAccount: Int = 0,
    @SerializedName("identifyRemaining") val identifyRemaining: Int = 0,
    @SerializedName("identifyMaxPerAccount") val identifyMaxPerAccount: Int = 0
)
