/*
 * Single-package form of marking as picked up: the id is held in selectedIds during the repository
 * call and for 800 ms after a success or error, and the outcome message goes to the event channel.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

suspend fun MarkTakenAction(viewModel: PendingViewModel, packageId: String) {
    viewModel.selectedIds.value = viewModel.selectedIds.value + packageId
    val result = viewModel.packageRepository.markAsPickedUp(packageId)
    when (result) {
        is Resource.Success -> {
            viewModel.eventChannel.trySend("已标记为已取")
            // Only in a room does the cached package get status code 1, with the current time as
            // an ISO-8601 offset timestamp.
            if (viewModel.inRoom.value) {
                viewModel.roomPackageCache.updatePackageStatus(
                    1,
                    packageId,
                    DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(ZonedDateTime.now())
                )
            }
            delay(800)
            viewModel.selectedIds.value = viewModel.selectedIds.value - packageId
        }

        is Resource.Error -> {
            viewModel.eventChannel.trySend(result.message ?: "标记失败，将在网络恢复后自动同步")
            delay(800)
            viewModel.selectedIds.value = viewModel.selectedIds.value - packageId
        }

        is Resource.Loading -> {}
    }
}
