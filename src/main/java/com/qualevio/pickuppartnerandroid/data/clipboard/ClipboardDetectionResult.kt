/*
 * Holds packages parsed from clipboard text, paired by index with whether each already exists.
 */
package com.qualevio.pickuppartnerandroid.data.clipboard

import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult

/**
 * 剪贴板检测结果
 */
data class ClipboardDetectionResult(
    val originalContent: String,
    val packages: List<SmsParseResult> = emptyList(),
    val existsStatuses: List<Boolean> = emptyList()
) {
    /**
     * False for no packages; a missing status counts as not existing.
     */
    val allExists: Boolean get() =
        packages.isNotEmpty() && packages.indices.all { existsStatuses.getOrNull(it) == true }
    val hasExpressInfo: Boolean get() = packages.isNotEmpty()
    /**
     * Statuses [true] with two packages returns only the second.
     */
    val newPackages: List<SmsParseResult> get() =
        packages.filterIndexed { i, _ -> existsStatuses.getOrNull(i) != true }
}
