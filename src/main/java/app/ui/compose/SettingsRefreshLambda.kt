/*
 * Launches a coroutine in the settings view model's scope that constructs a RoomMembersLoaderImpl;
 * invoke returns without waiting.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

class SettingsRefreshLambda(
    private val viewModel: SettingsViewModel
) {
    suspend fun invoke() {
        viewModel.viewModelScope.launch {
            RoomMembersLoaderImpl(viewModel)
        }
    }
}
