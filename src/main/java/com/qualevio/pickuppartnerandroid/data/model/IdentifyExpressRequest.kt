package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 快递单号识别请求
 */
data class IdentifyExpressRequest(
    @SerializedName("logisticCode")
    val logisticCode: String
)
