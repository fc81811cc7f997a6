/*
 * Runs the sheet's hide step in the given scope and, once that job ends for any reason
 * (completion, failure or cancellation), sets visible to false and calls onDismiss, so the flag is
 * cleared even if the animation is interrupted.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 收起底部弹窗：隐藏动画结束（或被取消）后清除可见标记并回调 onDismiss。
 */
@OptIn(ExperimentalMaterial3Api::class)
fun dismissSheet(scope: CoroutineScope, visible: MutableState<Boolean>, sheetState: SheetState, onDismiss: () -> Unit) {
    scope.launch { DismissSheetCoroutine(sheetState)() }.invokeOnCompletion {
        visible.value = false
        onDismiss()
    }
}
