/*
 * Loads subscription records for a chosen time range into the view model's UI state. It raises
 * isLoading, turns the range into start and end times and queries the repository. On success it
 * stores the records sorted by the SheetContentLambda comparator; on error it clears the list and
 * shows a toast.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update

/** 加载已订阅记录（按时间范围查询） */
class EntryPointComponent(
    private val viewModel: SubscribeWaybillViewModel,
    private val timeRange: PackageSelection,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        // The selection becomes a start and end pair that is passed straight to querySubscriptions.
        val (startTime, endTime) = SubscribeWaybillViewModel.buildDateRange(timeRange)
        android.util.Log.d("SubscribeWaybillVM", "查询订阅记录: timeRange=$timeRange, startTime=$startTime, endTime=$endTime")
        when (val result = viewModel.expressRepository.querySubscriptions(startTime, endTime)) {
            is Resource.Success -> {
                // A null payload becomes an empty list, so a success always replaces the list and
                // clears isLoading.
                val sortedRecords = result.data
                    .orEmpty()
                    .sortedWith(SheetContentLambda())
                android.util.Log.d("SubscribeWaybillVM", "加载订阅记录 ${sortedRecords.size} 条")
                viewModel.uiState.update {
                    it.copy(
                        subscribedList = sortedRecords,
                        isLoading = false,
                    )
                }
            }
            is Resource.Error -> {
                android.util.Log.w("SubscribeWaybillVM", "加载订阅记录失败: ${result.message}")
                // The old list is dropped on failure, so records from an earlier query are not
                // left on screen.
                viewModel.uiState.update {
                    it.copy(
                        subscribedList = emptyList(),
                        isLoading = false,
                    )
                }
                viewModel.showToast(result.message?.takeIf { it.isNotBlank() } ?: "加载订阅记录失败")
            }
            is Resource.Loading -> {}
        }
    }
}
