/*
 * Creates a room through the repository, holding the loading flag only around the call and
 * reporting both outcomes as text in mutableError.
 */
package room

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

suspend fun RoomViewModel.createRoom() {
    mutableLoading.value = true
    val result = roomRepository.createRoom()
    mutableLoading.value = false
    when (result) {
        is Resource.Success -> {
            mutableError.value = "房间创建成功"
            // Collection restarts only after success.
            startCollecting()
        }
        is Resource.Error -> {
            mutableError.value = errorMessageFor(result.code, result.message)
        }
        is Resource.Loading -> Unit
    }
}
