/*
 * Refreshes the pending tab without showing progress. It stores the account id, asks whether the
 * user is in a room, resets selection or room data when that answer flips, then loads room
 * packages or syncs personal ones. A failure anywhere is only logged, and the remaining steps are
 * skipped.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.InRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 静默刷新协程
 */
 class PendingRefresher(private val viewModel: PendingViewModel,
    private val scope: CoroutineScope) {

    suspend operator fun invoke() {
        val _inRoom = viewModel._inRoom
        val pkgRepository = viewModel.packageRepository
        try {
            viewModel._appAccountId.value =  viewModel.userManager.getAppAccountId()
            val response2 = viewModel.roomRepository.checkInRoom()
            val oldInRoom = _inRoom.value
            // A failed check counts as not in a room.
            _inRoom.value = response2 is Resource.Success<*> && (response2.data as InRoomResponse).inRoom
            // 房间状态变化时重置相关状态和缓存
            if (_inRoom.value != oldInRoom) {
                if (_inRoom.value) {
                    viewModel._selectedPackageId.value = null
                } else {
                    viewModel._errorMessage.value = null
                    viewModel._roomMembers.value = emptyList()
                    viewModel.roomPackageCache.clear()
                }
            }
            if (_inRoom.value) {
                // A false result falls back to a personal sync.
                val ok = viewModel.fetchRoomPackages()
                if (!ok) {
                    pkgRepository.syncPackages()
                }
            } else {
                pkgRepository.syncPackages()
                // Launched in scope without waiting, so invoke may return first.
                scope.launch { PendingRefreshCoroutine2(viewModel).run() }
            }

            // Reached only if no step threw, so the time marks the last full success.
            viewModel.lastRefreshTime = System.currentTimeMillis()
            viewModel.selectedIds.value = emptySet()
        } catch (e: Exception) {
            Log.w("PendingViewModel", "静默刷新失败", e)
        }
    }
}
