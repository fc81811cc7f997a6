package com.qualevio.pickuppartnerandroid.data.parser

/**
 * Groups several parsed messages; totalCount is set independently of the packages list.
 */
data class MultiSmsParseResult(
    val packages: List<SmsParseResult> = emptyList(),
    val totalCount: Int = 0
)
