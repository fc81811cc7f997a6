/*
 * Deletes a given list of package ids for the picked view model. In a room it keeps only the
 * current user's packages, found in the loaded history or else through the DAO. The kept ids are
 * marked pending while the repository deletes them, and the room cache drops them on success. On
 * success or error the pending mark is cleared after 800 ms. On a Loading result the ids stay
 * pending.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.delay

class DeletePackagesLambda(
    private val viewModel: PickedViewModel,
    private val packageIds: ArrayList<String>
) {
    suspend fun invoke() {
        // Outside a room the passed list is deleted as is, with no ownership check.
        var finalIds = packageIds
        // In a room only the current user's own packages may be deleted
        if (viewModel.inRoomState.value) {
            val currentUserId = viewModel.currentUserId.value
            val packages = viewModel.historyState.value.filter { it.id in packageIds }
            // The DAO is read whenever some of the ids are not in the loaded history, so none is
            // dropped on a partial hit.
            val packages2 = if (packages.size < packageIds.size) {
                viewModel.packageDao.getPackagesByIds(packageIds)
            } else {
                packages
            }
            val mine = packages2.filter { it.ownerId == currentUserId }
            val notMine = packages2.filter { it.ownerId != currentUserId }
            Log.d("PickedViewModel", "deletePackages 权限检查: 传入 ${packageIds.size} 个, 命中本地/远程 ${packages2.size} 个, 自己的 ${mine.size} 个, 非自己的 ${notMine.size} 个, currentUserId=$currentUserId, notMineOwnerIds=${notMine.map { it.ownerId }.distinct()}, packageIds=$packageIds")
            // Ids found by neither lookup are dropped along with other owners' packages.
            finalIds = ArrayList(mine.map { it.id })
        }
        if (finalIds.isEmpty()) {
            viewModel.messageChannel.trySend("仅可删除自己的包裹")
            return
        }
        viewModel.pendingIdsState.value = viewModel.pendingIdsState.value + finalIds
        when (val result = viewModel.packageRepository.deletePackages(finalIds)) {
            is Resource.Success -> {
                viewModel.messageChannel.trySend("已批量删除")
                // Room state is read again after the call, so the cache is only touched if the
                // user is still in a room.
                if (viewModel.inRoomState.value) {
                    val iterator2 = finalIds.iterator()
                    while (iterator2.hasNext()) {
                        viewModel.roomPackageCache.removePackageLocally(iterator2.next())
                    }
                }
                delay(800L)
                // The delay keeps the ids pending for a moment after success before the list shows
                // them as gone.
                viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - finalIds.toSet()
            }
            is Resource.Error -> {
                viewModel.messageChannel.trySend(result.message ?: "批量删除失败，将在网络恢复后自动同步")
                delay(800L)
                viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - finalIds.toSet()
            }
            is Resource.Loading -> {}
        }
    }

}
