package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订阅快递请求
 */
data class SubscribeExpressRequest(
    @SerializedName("logisticCode")
    val logisticCode: String,  // 运单号
    @SerializedName("shipperCode")
    val shipperCode: String,   // 快递公司编码
    @SerializedName("shipperName")
    val shipperName: String,   // 快递公司名称
    @SerializedName("remark")
    val remark: String? = null // 备注
)
