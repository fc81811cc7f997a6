/*
 * Waits 1500 ms and then sets a non-null message in Compose state back to null, and does nothing
 * if the message is already null.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears the message after a delay.
 */
class ClearMessageAfterDelay(
    private val messageState: MutableState<String?>
) {
    suspend fun run() {
        if (messageState.value != null) {
            delay(1500)
            messageState.value = null
        }
    }
}
