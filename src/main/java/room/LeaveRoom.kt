/*
 * Leaves the current room through the repository; on success it resets the stored last applied
 * room and the room package cache before collecting restarts, and on failure it only reports the
 * mapped error.
 */
package room

import androidx.datastore.preferences.core.edit
import app.user.PreferenceOptionalStringWriter
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

suspend fun RoomViewModel.leaveRoom() {
    mutableLoading.value = true
    val result = roomRepository.leaveRoom()
    mutableLoading.value = false
    when (result) {
        is Resource.Success -> {
            mutableError.value = "已退出房间"
            // The last applied room and the cached room packages are both cleared before
            // collecting restarts.
            userManager.dataStore.edit { PreferenceOptionalStringWriter("")(it) }
            roomRepository.roomPackageCache.clear()
            startCollecting()
        }
        is Resource.Error -> {
            // Nothing stored or cached is touched when leaving fails.
            mutableError.value = errorMessageFor(result.code, result.message)
        }
        is Resource.Loading -> Unit
    }
}
