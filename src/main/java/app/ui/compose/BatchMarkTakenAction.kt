/*
 * Marks a batch of pending packages as picked up through the repository and reports the outcome on
 * the view model's event channel. The ids stay in selectedIds during the call and for 800 ms after
 * a success or error result, then are all removed together.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

suspend fun BatchMarkTakenAction(viewModel: PendingViewModel, packageIds: ArrayList<String>) {
    viewModel.selectedIds.value = viewModel.selectedIds.value + packageIds
    val result = viewModel.packageRepository.markAsPickedUpBatch(packageIds)
    when (result) {
        is Resource.Success -> {
            viewModel.eventChannel.trySend("已批量标记为已取")
            // In a room the local cache is updated too, with one timestamp shared by every package
            // in the batch.
            if (viewModel.inRoom.value) {
                val nowIso = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    .format(ZonedDateTime.now())
                for (pid in packageIds) {
                    viewModel.roomPackageCache.updatePackageStatus(1, pid, nowIso)
                }
            }
            delay(800)
            viewModel.selectedIds.value = viewModel.selectedIds.value - packageIds.toSet()
        }

        is Resource.Error -> {
            viewModel.eventChannel.trySend(result.message ?: "批量标记失败，将在网络恢复后自动同步")
            delay(800)
            viewModel.selectedIds.value = viewModel.selectedIds.value - packageIds.toSet()
        }

        is Resource.Loading -> {}
    }
}
