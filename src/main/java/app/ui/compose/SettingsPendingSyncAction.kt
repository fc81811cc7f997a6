/*
 * When the observed string is non-null, copies it into the given mutable state and clears the view
 * model's sync message; a null value changes nothing.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

class SettingsPendingSyncAction(
    private val state: State<String?>,
    private val model: SettingsViewModel,
    private val valueState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val value = state.value ?: return
        valueState.value = value
        model._syncMessage.value = null
    }
}
