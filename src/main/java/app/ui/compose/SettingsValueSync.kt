/*
 * Copies a non-null settings value into the default-value state and clears the view model's last
 * sync time; a null value leaves both untouched.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * ⚙️ 同步默认值
 */
class SettingsValueSync(
    private val settingsValue: State<String?>,
    private val viewModel: SettingsViewModel,
    private val defaultValueState: MutableState<String?>
) {
    fun sync() {
        settingsValue.value?.let { newValue ->
            defaultValueState.value = newValue
            viewModel.lastSyncTimeState.value = null
        }
    }
}
