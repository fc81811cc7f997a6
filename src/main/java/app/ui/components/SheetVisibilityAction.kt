/*
 * Closes a bottom sheet when invoked, using mode 0 to hide it directly and any other mode to run
 * DismissSheetCoroutine, then passes the completion throwable to ThrowableActionLambda with
 * onComplete.
 */
package app.ui.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetVisibilityAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onComplete: () -> Unit,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Each branch gives ThrowableActionLambda its own code, 1 for the hide path and 2
        // otherwise.
        when (mode) {
            0 -> coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { ThrowableActionLambda(1, onComplete)(it) }
            else -> coroutineScope.launch { DismissSheetCoroutine(sheetState)() }.invokeOnCompletion { ThrowableActionLambda(2, onComplete)(it) }
        }
    }
}
