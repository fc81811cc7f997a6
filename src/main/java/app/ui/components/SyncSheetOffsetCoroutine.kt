/*
 * Copies the settings' cardOpacity, converted to Float, into the given mutable float state.
 */
package app.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.theme.BackgroundSettings

fun syncSheetOffset(
    sheetUiState: State<BackgroundSettings>,
    offsetState: MutableFloatState
) {
    offsetState.floatValue = sheetUiState.value.cardOpacity.toFloat()
}
