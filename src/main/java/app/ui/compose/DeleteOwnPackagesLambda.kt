/*
 * Deletes the picked view model's selected packages, keeping in a room only those the current user
 * owns. It clears the selection before the repository call and marks the ids pending during it.
 * The outcome is reported through the message channel, and the ids are unmarked after a short
 * pause.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.delay

class DeleteOwnPackagesLambda(
    private val viewModel: PickedViewModel
) {
    suspend fun invoke() {
        val ids = viewModel.selectedIds.value
        var toDelete = ids.toList()
        if (toDelete.isEmpty()) {
            viewModel.messageChannel.trySend("请先选择要删除的包裹")
            return
        }
        if (viewModel.inRoomState.value) {
            val currentUserId = viewModel.currentUserId.value
            val allPackages = viewModel.packageDao.getPackagesByIds(toDelete)
            // Ids the DAO does not return are dropped here, along with packages owned by someone
            // else.
            toDelete = allPackages.filter { it.ownerId == currentUserId }.map { it.id }
        }
        if (toDelete.isEmpty()) {
            viewModel.messageChannel.trySend("仅可删除自己的包裹")
            viewModel.selectionMode.value = false
            viewModel.selectedIds.value = emptySet()
            return
        }
        val deletedCount = toDelete.size
        viewModel.messageChannel.trySend("已删除 $deletedCount 个包裹")
        // The count message is sent before the repository call, whatever its result turns out to
        // be.
        viewModel.pendingIdsState.value = viewModel.pendingIdsState.value + toDelete
        viewModel.selectionMode.value = false
        viewModel.selectedIds.value = emptySet()
        when (val result = viewModel.packageRepository.deletePackages(toDelete)) {
            is Resource.Success -> delay(800L)
            is Resource.Error -> {
                viewModel.messageChannel.trySend(result.message ?: "批量删除失败，将在网络恢复后自动同步")
                delay(800L)
            }
            is Resource.Loading -> {}
        }
        // Pending ids are removed after the 800 ms delay on success or error, and at once on a
        // Loading result.
        viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - toDelete
    }
}
