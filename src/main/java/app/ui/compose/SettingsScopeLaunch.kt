/*
 * Launches loadCommonStations for the given settings model in its viewModelScope, which ties the
 * work to that model's lifetime.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

internal class SettingsScopeLaunch(
    private val viewModel: SettingsViewModel,
) {
    operator fun invoke() {
        viewModel.viewModelScope.launch { loadCommonStations(viewModel) }
    }
}
