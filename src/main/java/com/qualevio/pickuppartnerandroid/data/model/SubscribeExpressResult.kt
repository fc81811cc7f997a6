package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订阅快递结果
 */
data class SubscribeExpressResult(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("reason")
    val reason: String? = null
)
