/*
 * Waits 1.5 seconds and then sets a non-null message back to null; does nothing while it is
 * already null.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class MessageClearer(private val messageState: MutableState<String?>) {
    suspend fun clear() { if (messageState.value != null) { delay(1500); messageState.value = null } }
}
