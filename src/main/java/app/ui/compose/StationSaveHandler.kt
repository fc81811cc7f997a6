/*
 * Serves as the (name, open time, close time) save callback. In ADD mode it launches
 * addStationLambda in the view model's scope. In any other mode it launches
 * updatePickupStationLambda with the selected station's id.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.components.ActionType
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

// 站点保存 lambda
class StationSaveHandler(
    val viewModel: SettingsViewModel,
    val editMode: MutableState<ActionType>,
    val selectedStation: MutableState<CommonPickupStation?>,
) : (String, String, String) -> Unit {
    override fun invoke(name: String, open: String, close: String) {
        // Outside ADD mode with no station selected, nothing is launched and the call does
        // nothing.
        when (editMode.value) {
            ActionType.ADD -> viewModel.viewModelScope.launch {
                addStationLambda(viewModel, name, open, close)
            }
            else -> selectedStation.value?.let { s ->
                viewModel.viewModelScope.launch {
                    updatePickupStationLambda(viewModel, s.id, name, open, close)
                }
            }
        }
    }
}
