/*
 * Holds the WeChat payload string carried in the order-creation response.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

data class PaymentOrderWechatResult(
    @SerializedName("payload") val payload: String = ""
)
