/*
 * Deletes one common pickup station through the repository and updates the view model to match. On
 * success it drops the station from commonStationsState and pushes the new list to the parser. On
 * error it shows a message. syncOnStartState is true while the delete runs.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

class StationDeleteCoroutine(private val vm: SettingsViewModel, private val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.syncOnStartState.value = true
        vm.errorState.value = null
        when (val res = vm.commonPickupStationRepository.delete(id)) {
            is Resource.Success -> {
                vm.commonStationsState.value = vm.commonStationsState.value.filterNot { it.id == id }
                vm.pushCommonStationsToParser()
                vm.messageState.value = "删除成功"
            }
            is Resource.Error -> {
                // A null or blank error message falls back to the default retry text.
                vm.errorState.value = res.message?.takeIf { it.isNotBlank() } ?: "删除失败，请重试"
            }
            is Resource.Loading -> Unit
        }
        vm.syncOnStartState.value = false
    }
}
