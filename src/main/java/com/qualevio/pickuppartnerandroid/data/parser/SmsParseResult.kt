package com.qualevio.pickuppartnerandroid.data.parser

/**
 * Fields read from one message, each an empty string by default.
 */
data class SmsParseResult(
    val pickupCode: String = "",
    val courierCompany: String = "",
    val pickupAddress: String = ""
)
