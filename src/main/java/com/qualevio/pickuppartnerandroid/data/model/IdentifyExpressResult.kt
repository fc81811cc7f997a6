package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 快递单号识别结果
 */
data class IdentifyExpressResult(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("shippers")
    val shippers: List<Shipper> = emptyList(),
    @SerializedName("logisticCode")
    val logisticCode: String = "",
    @SerializedName("reason")
    val reason: String? = null
)
