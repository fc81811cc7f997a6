/*
 * Removes one member by passing a one-element ID list to the repository, with the loading flag on
 * during the call. Success posts a confirmation in the error slot and starts collecting again;
 * failure posts the mapped error message. The in-progress flag is never touched.
 */
package room

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

/** 移出成员（也用于拒绝加入申请） */
suspend fun singleMemberRemove(viewModel: RoomViewModel, uid: String) {
    viewModel.mutableLoading.value = true
    val result = viewModel.roomRepository.removeRoomMembers(listOf(uid))
    viewModel.mutableLoading.value = false
    when (result) {
        is Resource.Success -> {
            viewModel.mutableError.value = "已移除"
            viewModel.startCollecting()
        }
        is Resource.Error -> {
            viewModel.mutableError.value = viewModel.errorMessageFor(result.code, result.message)
        }
        is Resource.Loading -> Unit
    }
}
