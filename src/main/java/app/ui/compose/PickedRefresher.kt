/*
 * Mirrors the pending refresher for the picked tab. It stores the user id, rechecks room
 * membership and resets selection or the room list and cache when membership flips. It then loads
 * through ensureInRoom or a personal sync. Exceptions are logged, and the later steps are skipped.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.InRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 静默刷新协程
 */
 class PickedRefresher(private val viewModel: PickedViewModel,
    private val scope: CoroutineScope) {

    suspend operator fun invoke() {
        val isInRoom = viewModel.inRoomState
        val pkgRepository = viewModel.packageRepository
        try {
            viewModel.currentUserId.value =  viewModel.userManager.getAppAccountId()
            val response2 = viewModel.roomRepository.checkInRoom()
            val oldInRoom = isInRoom.value
            // Any non-success response sets this to false.
            isInRoom.value = response2 is Resource.Success<*> && (response2.data as InRoomResponse).inRoom
            // 房间状态变化时重置相关状态和缓存
            if (isInRoom.value != oldInRoom) {
                if (isInRoom.value) {
                    viewModel.selectedPackageId.value = null
                } else {
                    viewModel.roomPackagesState.value = emptyList()
                    viewModel.roomPackageCache.clear()
                }
            }
            if (isInRoom.value) {
                // If ensureInRoom returns false, packages are synced personally instead.
                val ok = viewModel.ensureInRoom()
                if (!ok) {
                    pkgRepository.syncPackages()
                }
            } else {
                pkgRepository.syncPackages()
                // Runs concurrently in scope, and the refresh does not await it.
                scope.launch { PickedRefreshCoroutine(viewModel).run() }
            }

            // Skipped on failure, together with the selection reset below.
            viewModel.lastRefreshMillis = System.currentTimeMillis()
            viewModel.selectedIds.value = emptySet()
        } catch (e: Exception) {
            Log.w("PickedViewModel", "静默刷新失败", e)
        }
    }
}
