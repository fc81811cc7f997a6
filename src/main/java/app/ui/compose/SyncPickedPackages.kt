/*
 * Re-checks whether the user is in a room, then syncs the package list unless ensureInRoom ends
 * the run early. Both exits clear loadingState and pendingIdsState, and sync errors reach
 * messageChannel as text.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * 同步包裹列表
 */
suspend fun PickedViewModel.SyncPickedPackages() {
    val syncFailedMessage = "同步失败"
    loadingState.value = true
    currentUserId.value = userManager.getAppAccountId()
    val roomStatus = roomRepository.checkInRoom()
    val prevInRoom = inRoomState.value
    // An Error or Loading result counts as not in the room.
    inRoomState.value = roomStatus is Resource.Success && roomStatus.data.inRoom
    if (!inRoomState.value) {
        // 只在从车上变为未在车上时清空
        if (inRoomState.value != prevInRoom) {
            selectedPackageId.value = null
        }
        // Outside a room, the room list and its cache are emptied on every run, not only when the
        // status changes.
        roomPackagesState.value = emptyList()
        roomPackageCache.clear()
    }
    if (inRoomState.value && ensureInRoom()) {
        // ensureInRoom 成功时直接结束，不同步包裹列表
        loadingState.value = false
        pendingIdsState.value = emptySet()
        return
    }
    packageRepository.runOnIo()
    when (val result = packageRepository.syncPackages()) {
        is Resource.Success -> Log.d("PickedViewModel", "同步包裹列表成功，共 ${result.data.size} 个")
        is Resource.Error -> messageChannel.trySend(result.message ?: syncFailedMessage)
        is Resource.Loading -> {}
    }
    refreshInBackground()
    loadingState.value = false
    pendingIdsState.value = emptySet()
}
