package app.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Dismiss callback of a dialog or toast, selected by [kind]. Kind 23 clears the message the app's
 * toast shows.
 */
class DialogStateCallbacks(
    private val state: MutableState<String?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
