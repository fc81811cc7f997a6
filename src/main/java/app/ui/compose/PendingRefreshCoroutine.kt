/*
 * Refreshes the pending tab's view model state. It stores the account id and team membership;
 * joining a team clears the selected package, while being outside one keeps members and the room
 * cache empty. Team packages are fetched when in a team, and the personal sync runs when outside
 * one or when that fetch returns false. Flags set at the start are cleared at the end, with the
 * refresh time stamped and selection emptied.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun pendingRefreshCoroutine(
    scope: CoroutineScope,
    viewModel: PendingViewModel,
    showLoading: Boolean,
    showRefreshing: Boolean
) {
            if (showLoading) viewModel._loading.value = true
            if (showRefreshing) viewModel._refreshing.value = true

            // 1. 获取当前用户信息
            viewModel._appAccountId.value = viewModel.userManager.getAppAccountId()

            // 2. 检查是否在小队中
            val inRoomResult = viewModel.roomRepository.checkInRoom()
            val prevInRoom = viewModel._inRoom.value
            // Any non-success result, Loading included, counts as not in a team, so a failed check
            // also runs the clearing branch below.
            val nowInRoom = when (inRoomResult) {
                is Resource.Success -> inRoomResult.data.inRoom
                else -> false  // 失败时视为不在小队
            }
            viewModel._inRoom.value = nowInRoom

            // 3. 处理状态转换
            if (nowInRoom != prevInRoom) {
                if (nowInRoom) {
                    // 之前不在小队 → 现在在小队：重置选中包裹ID
                    viewModel._selectedPackageId.value = null
                } else {
                    // 之前在小队 → 现在不在小队：清除缓存和错误状态
                    viewModel._errorMessage.value = null
                    viewModel._roomMembers.value = emptyList()
                    viewModel.roomPackageCache.clear()
                }
            } else if (!nowInRoom) {
                // 状态未变且仍不在小队：确保队员信息和缓存保持空状态
                viewModel._roomMembers.value = emptyList()
                viewModel.roomPackageCache.clear()
            }

            // 4. 在小队状态下获取详细信息，成功时不再获取个人包裹数据
            val roomLoaded = nowInRoom && viewModel.fetchRoomPackages()

            // 5. 不在小队或小队信息获取失败时，获取个人包裹数据
            if (!roomLoaded) {
                when (val result = viewModel.packageRepository.syncPackages()) {
                    is Resource.Success -> {
                        Log.d("PendingViewModel", "获取包裹列表成功，共 ${result.data.size} 个")
                    }
                    is Resource.Loading -> { /* 加载中 */ }
                    is Resource.Error -> {
                        // The error text falls back to a fixed message when the result carries
                        // none.
                        viewModel.eventChannel.trySend(result.message ?: "获取失败")
                    }
                }

                // 6. 不在小队时，同步后启动后续任务
                if (!nowInRoom) {
                    // The follow-up task is launched in the caller's scope and not awaited, so the
                    // flags below may be cleared before it finishes.
                    scope.launch { PendingRefreshCoroutine2(viewModel).run() }
                }
            }

            // 7. 刷新完成
            viewModel.lastRefreshTime = System.currentTimeMillis()
            if (showLoading) viewModel._loading.value = false
            if (showRefreshing) viewModel._refreshing.value = false
            viewModel.selectedIds.value = emptySet()  // 刷新后清空选中
}
