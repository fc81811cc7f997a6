/*
 * Batch-deletes several package keys as a suspend lambda run in a coroutine. It adds the keys to
 * the view model's selectedIds, awaits one repository call for all of them, and posts a message to
 * eventChannel. After an 800 ms pause it removes the keys again, on either success or error.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope

class BatchDeletePendingLambda(
    val viewModel: PendingViewModel,
    val itemKeys: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedIds.value = viewModel.selectedIds.value + itemKeys
        when (val res = viewModel.packageRepository.deletePackages(itemKeys)) {
            is Resource.Success -> {
                viewModel.eventChannel.trySend("已批量删除")
                // The local room cache is pruned only while the view model reports being in a
                // room, one removal per key.
                if (viewModel._inRoom.value) itemKeys.forEach { viewModel.roomPackageCache.removePackageLocally(it) }
                kotlinx.coroutines.delay(800)
                // Subtracting the keys as a set removes every one of them in a single step.
                viewModel.selectedIds.value = viewModel.selectedIds.value - itemKeys.toSet()
            }
            is Resource.Error -> {
                viewModel.eventChannel.trySend(res.message ?: "批量删除失败，将在网络恢复后自动同步")
                kotlinx.coroutines.delay(800)
                viewModel.selectedIds.value = viewModel.selectedIds.value - itemKeys.toSet()
            }
            is Resource.Loading -> { }
        }
    }
}
