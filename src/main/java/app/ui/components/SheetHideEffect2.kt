/*
 * Suspends while the given Material 3 sheet state animates its sheet hidden.
 */
package app.ui.components

import androidx.compose.material3.SheetState

internal suspend fun sheetHideEffect2(sheetState: SheetState) {
    sheetState.hide()
}
