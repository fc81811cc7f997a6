/*
 * Updates a common pickup station through the repository, sets loading and error state around the
 * call, and on success replaces the matching station locally.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 更新站点的协程包装函数。
 */
suspend fun updatePickupStationLambda(
    viewModel: SettingsViewModel,
    id: Long,
    name: String,
    openTime: String,
    closeTime: String
) {
    viewModel.isLoadingState.value = true
    viewModel.errorState.value = null
    when (val res = viewModel.commonPickupStationRepository.updateCommonStation(id, name, openTime, closeTime)) {
        is Resource.Success -> {
            // Replaces only the entry whose id matches and keeps the list order.
            viewModel.commonStationsState.value = viewModel.commonStationsState.value.map {
                if (it.id == id) res.data else it
            }
            viewModel.pushCommonStationsToParser()
            viewModel.messageState.value = "修改成功"
        }
        is Resource.Error -> {
            // A null or blank error message falls back to the default failure text.
            viewModel.errorState.value = res.message?.takeIf { it.isNotBlank() } ?: "修改失败，请重试"
        }
        is Resource.Loading -> Unit
    }
    viewModel.isLoadingState.value = false
}
