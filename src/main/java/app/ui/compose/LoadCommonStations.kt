/*
 * Fetches common pickup stations via the repository, mirrors loading, error and list onto the view
 * model and passes the station names to SmsParser.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

suspend fun loadCommonStations(viewModel: SettingsViewModel) {
    viewModel.isCommonStationsLoading.value = true
    // Cleared first so an earlier failure does not linger.
    viewModel.errorState.value = null
    when (val result = viewModel.commonPickupStationRepository.getCommonStations()) {
        is Resource.Success -> {
            val stations = result.data
            viewModel.commonStationsState.value = stations
            SmsParser.setCommonStations(stations.map { it.stationName })
        }
        is Resource.Error -> {
            // Null or blank messages fall back to a fixed text; the old list stays.
            viewModel.errorState.value = result.message.takeUnless { it.isNullOrBlank() } ?: "加载常用地址失败"
        }
        is Resource.Loading -> Unit
    }
    viewModel.isCommonStationsLoading.value = false
}
