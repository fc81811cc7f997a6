/*
 * Routes the current clipboard detection event into UI state: a detection stores its result in the
 * shared detectionResult holder, a toast event goes to the optional callback, and waybill,
 * package-added and null events change nothing.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionEvent
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionResult

/**
 * 公共剪贴板事件处理逻辑
 * 根据事件类型更新检测结果或显示提示
 */
fun ClipboardEventHandler(
    toastCallback: ((String) -> Unit)?,
    event: State<ClipboardDetectionEvent?>,
    detectionResult: MutableState<ClipboardDetectionResult?>,
    waybillResult: MutableState<Any?>
) {
    // Reading the value once gives the when a single snapshot, so smart casts on eventValue hold
    // in each branch.
    val eventValue = event.value
    when (eventValue) {
        is ClipboardDetectionEvent.Detected -> {
            detectionResult.value = eventValue.result
        }
        is ClipboardDetectionEvent.WaybillDetected -> {
            // 不处理
        }
        is ClipboardDetectionEvent.PackagesAdded -> {
            // 不处理
        }
        is ClipboardDetectionEvent.ShowToast -> {
            toastCallback?.invoke(eventValue.message)
        }
        null -> {
            // 无事件
        }
    }
}
