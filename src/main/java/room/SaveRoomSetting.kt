/*
 * Saves a room's visibility setting through the repository, with the loading flag on during the
 * call and off before the result is examined. On success it posts a confirmation, clears the
 * in-progress flag and starts collecting again. On error it posts the message mapped from the code
 * and text.
 */
package room

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

/** 保存默认包裹展示设置 */
suspend fun saveRoomSetting(viewModel: RoomViewModel, roomId: Long, uids: String, include: Boolean) {
    viewModel.mutableLoading.value = true
    val result = viewModel.roomRepository.updateDisplayStatus(roomId, uids, include)
    viewModel.mutableLoading.value = false
    when (result) {
        is Resource.Success -> {
            viewModel.mutableError.value = "设置已保存"
            viewModel.mutableActionInProgress.value = false
            viewModel.startCollecting()
        }
        is Resource.Error -> {
            viewModel.mutableError.value = viewModel.errorMessageFor(result.code, result.message)
        }
        is Resource.Loading -> Unit
    }
}
