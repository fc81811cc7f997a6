/*
 * Undoes a pickup while the package shows as in progress: the ID joins the pending collection, the
 * repository call runs, a message is sent, and the ID leaves the collection after a short pause.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.delay

/**
 * 撤销取件：先把包裹 ID 标记为处理中，请求撤销后发送提示，800ms 后移除标记。
 * 在房间内撤销成功时，同时把房间内该包裹的状态重置为 0。
 *
 * @param viewModel PickedViewModel 实例
 * @param packageId 要撤销的包裹 ID
 */
suspend fun CancelPickupAction(
    viewModel: PickedViewModel,
    packageId: String
) {
    // A new collection is assigned rather than mutated, so observers of the state see the change.
    viewModel.pendingIdsState.value = viewModel.pendingIdsState.value + packageId

    when (val result = viewModel.packageRepository.undoPickedUp(packageId)) {
        is Resource.Success -> {
            viewModel.messageChannel.trySend("已撤销取件")
            if (viewModel.inRoomState.value) {
                viewModel.roomPackageCache.updatePackageStatus(0, packageId, null)
            }
            delay(800)
            viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - packageId
        }
        is Resource.Error -> {
            // Falls back to a fixed text when the error carries no message.
            viewModel.messageChannel.trySend(result.message ?: "撤销失败，将在网络恢复后自动同步")
            delay(800)
            viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - packageId
        }
        is Resource.Loading -> { }
    }
}
