/*
 * Fetches the subscription quota from the repository and stores it in the UI state; on error the
 * previous quota stays in place and the error message, or a default text when it is blank, is
 * toasted.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update

/** 加载配额 */
class ExpressSyncTask(
    private val viewModel: SubscribeWaybillViewModel,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.expressRepository.fetchQuota()) {
            is Resource.Success -> {
                viewModel.uiState.update { it.copy(quota = result.data) }
            }
            is Resource.Error -> {
                viewModel.showToast(result.message?.takeIf { it.isNotBlank() } ?: "加载配额失败")
            }
            is Resource.Loading -> {}
        }
    }
}
