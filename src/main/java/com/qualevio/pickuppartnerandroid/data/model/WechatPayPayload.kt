/*
 * Carries the parameters for a WeChat Pay request, read by Gson from JSON keys matching the field
 * names; every field defaults to an empty string.
 */
package com.qualevio.pickuppartnerandroid.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key for packageValue is "packageValue", not "package".
 */
data class WechatPayPayload(
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("partnerId")
    val partnerId: String = "",
    @SerializedName("prepayId")
    val prepayId: String = "",
    @SerializedName("nonceStr")
    val nonceStr: String = "",
    @SerializedName("timeStamp")
    val timeStamp: String = "",
    @SerializedName("packageValue")
    val packageValue: String = "",
    @SerializedName("sign")
    val sign: String = ""
)
