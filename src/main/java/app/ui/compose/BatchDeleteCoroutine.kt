/*
 * Marks the selected package ids as pending in the view model, sends one bulk delete through the
 * package repository, and then removes those ids from the pending set. On an error result the
 * repository message, or a fixed fallback text, is posted to the message channel.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.delay

suspend fun batchDeleteCoroutine(viewModel: PickedViewModel, selectedIds: ArrayList<String>) {
            // 乐观更新：先将选中包裹标记为pending
            val currentPending = viewModel.pendingIdsState.value.toMutableSet()
            currentPending.addAll(selectedIds)
            viewModel.pendingIdsState.value = currentPending

            // 一次性发送批量删除请求
            when (val result = viewModel.packageRepository.deletePackages(selectedIds)) {
                is com.qualevio.pickuppartnerandroid.data.model.Resource.Success -> {
                    // Both outcomes wait 800 ms before the pending ids are cleared. Other results
                    // clear them at once.
                    delay(800)
                }
                is com.qualevio.pickuppartnerandroid.data.model.Resource.Error -> {
                    val msg = result.message ?: "批量删除失败，将在网络恢复后自动同步"
                    viewModel.messageChannel.trySend(msg)
                    delay(800)
                }
                else -> {}
            }
            // The state is read again here, so only this call's ids are removed and ids marked
            // pending by another batch in the meantime stay pending.
            viewModel.pendingIdsState.value = viewModel.pendingIdsState.value - selectedIds.toSet()
}
