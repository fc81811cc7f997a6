/*
 * Saves a new common pickup station through the view model's repository, holding syncOnStartState
 * true while the save runs and clearing any earlier error. A success appends the returned station
 * and pushes the list to the parser; an error with a blank or null message falls back to a fixed
 * text.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

suspend fun addStationLambda(viewModel: SettingsViewModel, stationName: String, openTime: String, closeTime: String) {
    viewModel.syncOnStartState.value = true
    viewModel.errorState.value = null
    when (val res = viewModel.commonPickupStationRepository.saveCommonStation(stationName, openTime, closeTime)) {
        is Resource.Success -> {
            // The saved station is appended to the current list, not reloaded, and the push to the
            // parser comes after the append.
            viewModel.commonStationsState.value = viewModel.commonStationsState.value + res.data
            viewModel.pushCommonStationsToParser()
            viewModel.messageState.value = "添加成功"
        }
        is Resource.Error -> viewModel.errorState.value = res.message?.takeIf { it.isNotBlank() } ?: "添加失败，请重试"
        is Resource.Loading -> {}
    }
    viewModel.syncOnStartState.value = false
}
