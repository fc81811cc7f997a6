/*
 * Defines the closed set of outcomes a clipboard check can report, so a when over them needs no
 * else branch.
 */
package com.qualevio.pickuppartnerandroid.data.clipboard

/**
 * 剪贴板检测事件
 */
sealed class ClipboardDetectionEvent {
    data class ShowToast(val message: String) : ClipboardDetectionEvent()

    data class PackagesAdded(val count: Int) : ClipboardDetectionEvent()

    data class WaybillDetected(val waybillNumber: String) : ClipboardDetectionEvent()

    /** 剪贴板检测结果 */
    data class Detected(val result: ClipboardDetectionResult) : ClipboardDetectionEvent()
}
