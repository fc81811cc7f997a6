/*
 * Wraps a sheet button's behaviour in a callable object that can be passed straight in as a click
 * handler. The private constructor stores an untyped state and target, and the public constructors
 * fix what they hold. A close action gets the two visibility flags, while the save action gets the
 * input state and a save callback and always uses action 2.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.ui.compose.setFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 弹窗按钮操作（带关闭逻辑）
 * action 0、1：关闭弹窗；action 2：保存输入内容后收起弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShareSheetAction private constructor(
    private val action: Int,
    private val state: MutableState<*>,
    private val scope: CoroutineScope,
    private val target: Any,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {

    constructor(
        showSheetState: MutableState<Boolean>,
        scope: CoroutineScope,
        sheetVisibleState: MutableState<Boolean>,
        sheetState: SheetState,
        onDismiss: () -> Unit,
        action: Int
    ) : this(action, showSheetState, scope, sheetVisibleState, sheetState, onDismiss)

    constructor(
        onSave: (String, String, String) -> Unit,
        scope: CoroutineScope,
        inputState: MutableState<String>,
        sheetState: SheetState,
        onDismiss: () -> Unit
    ) : this(2, inputState, scope, onSave, sheetState, onDismiss)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (action) {
            0 -> {
                // Actions 0 and 1 take the same path: clear the show flag through setFlag, then
                // pass the visibility flag to dismissSheet.
                setFlag(state as MutableState<Boolean>, false)
                dismissSheet(scope, target as MutableState<Boolean>, sheetState, onDismiss)
            }
            1 -> {
                setFlag(state as MutableState<Boolean>, false)
                dismissSheet(scope, target as MutableState<Boolean>, sheetState, onDismiss)
            }
            else -> {
                // The input is trimmed before saving and handed to the save callback with the two
                // fixed strings "08:00:00" and "21:00:00".
                val code = (state.value as String).trim()
                (target as (String, String, String) -> Unit)(code, "08:00:00", "21:00:00")
                // onDismiss runs from invokeOnCompletion, so it fires only once hide has finished
                // or the coroutine is cancelled.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismiss()
                }
            }
        }
    }
}
