package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * 输入变化时回调，并将两个状态置为 true
 */
fun fieldChangeListener(
    onValueChange: (String) -> Unit,
    touchedState: MutableState<Boolean>,
    changedState: MutableState<Boolean>
): (String) -> Unit = {
    onValueChange(it)
    touchedState.value = true
    changedState.value = true
}
