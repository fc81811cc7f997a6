/*
 * Suspends until the sheet has finished animating to its hidden state.
 */
package app.ui.components

import androidx.compose.material3.SheetState

suspend fun SheetHideEffect(sheetState: SheetState) {
    sheetState.hide()
}
