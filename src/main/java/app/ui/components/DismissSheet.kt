package app.ui.components

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 收起底部弹窗：隐藏动画结束（或被取消）后置 visible 为 false 并回调 onDismiss */
fun dismissSheet(scope: CoroutineScope, visible: MutableState<Boolean>, sheetState: SheetState, onDismiss: () -> Unit) {
    scope.launch { sheetState.hide() }.invokeOnCompletion {
        visible.value = false
        onDismiss()
    }
}
