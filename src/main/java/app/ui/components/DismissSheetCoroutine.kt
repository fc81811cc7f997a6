/*
 * Suspend function value that hides the given bottom sheet and returns once hiding finishes.
 */
package app.ui.components

import androidx.compose.material3.SheetState

/** 收起底部弹窗的 suspend 函数。 */
internal class DismissSheetCoroutine(
    private val sheetState: SheetState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        sheetState.hide()
    }
}
