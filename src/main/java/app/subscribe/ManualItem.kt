/*
 * Ends one subscription record through the repository and refreshes the list. On success it
 * reloads records for the range held in the UI state before clearing isLoading; on error it clears
 * isLoading and toasts the message or a default.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update

/** 结束订阅 */
class ManualItem(
    private val viewModel: SubscribeWaybillViewModel,
    private val record: SubscriptionRecord,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        when (val result = viewModel.expressRepository.updateSubscription(record.id)) {
            is Resource.Success -> {
                // The reload reuses the current timeRange, so the list stays on the range the user
                // is viewing.
                viewModel.loadRecords(viewModel.uiState.value.timeRange)
                viewModel.uiState.update { it.copy(isLoading = false) }
               viewModel.showToast("已结束订阅")

            }
            is Resource.Error -> {
                viewModel.uiState.update { it.copy(isLoading = false) }
                viewModel.showToast(result.message?.takeIf { it.isNotBlank() } ?: "结束订阅失败，请重试")
            }
            is Resource.Loading -> {}
        }
    }
}
