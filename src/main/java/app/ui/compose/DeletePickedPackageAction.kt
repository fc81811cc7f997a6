/*
 * Deletes a picked-up package through the repository, after an ownership check in room mode, and
 * reports the result on the view model's message channel. The id sits in pendingIdsState during
 * the request and for 800 ms after a success or error.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.delay

suspend fun DeletePickedPackageAction(viewModel: PickedViewModel, packageId: String) {
    val localList = viewModel.historyState.value
    val communityMode = viewModel.inRoomState.value
    val eventChannel = viewModel.messageChannel

    // 组团中：校验 ownerId，仅允许删除自己的包裹
    if (communityMode) {
        val community = viewModel.currentUserId.value
        // Looks the package up in the loaded history first and falls back to the DAO; if it is
        // found in neither, the check passes and deletion goes ahead.
        val target = localList.find { it.id == packageId }
            ?: viewModel.packageDao.getPackageById(packageId)
        val source = if (viewModel.historyState.value.any { it.id == packageId }) "remote" else "local"
        Log.d(
            "PickedViewModel",
            "deletePackage 权限检查: packageId=$packageId, ownerId=${target?.ownerId}, currentUserId=$community, isMine=${target?.ownerId == community}, source=$source"
        )
        if (target != null && target.ownerId != community) {
            eventChannel.trySend("仅可删除自己的包裹")
            return
        }
    }

    viewModel.pendingIdsState.value = viewModel.pendingIdsState.value + packageId
    val result = viewModel.packageRepository.deletePackage(packageId)
    when (result) {
        is Resource.Success -> {
            eventChannel.trySend("已删除")
            // Room state is read again here instead of reusing communityMode, so the value current
            // after the request decides whether the local room cache drops the package.
            if (viewModel.inRoomState.value) viewModel.roomPackageCache.removePackageLocally(packageId)
            delay(800)
            viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - packageId
        }

        is Resource.Error -> {
            eventChannel.trySend(result.message ?: "删除失败，将在网络恢复后自动同步")
            delay(800)
            viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - packageId
        }

        is Resource.Loading -> {}
    }
}
