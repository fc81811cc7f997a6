/*
 * Maps an integer kind to one room-screen action, so a single callback type can stand for any of
 * them. Join, create and confirmSettings launch suspend calls in viewModelScope. openSettings
 * copies the saved display setting into the editable state, and confirmSettings writes that state
 * back, so opening is expected to come before confirming.
 */
package room

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import kotlinx.coroutines.launch

class RoomViewModelAction(val viewModel: RoomViewModel, val kind: Int) : () -> Unit {
    fun join() {
        // The code is trimmed before the check, so input that is only whitespace counts as empty
        // and sets the error instead of joining.
        val code = viewModel.mutableInput.value.trim()
        if (code.isEmpty()) {
            viewModel.mutableError.value = "请输入房间 ID"
            return
        }
        viewModel.viewModelScope.launch { viewModel.joinRoom(code) }
    }

    fun create() {
        viewModel.viewModelScope.launch { viewModel.createRoom() }
    }

    private fun startCollecting() {
        viewModel.startCollecting()
    }

    fun loadCurrentUser() {
        viewModel.destroyRoom()
    }

    fun refresh() {
        // This flips the flag instead of setting it, so two calls in a row restore the earlier
        // value.
        viewModel.mutableRefreshing.value = !viewModel.mutableRefreshing.value
    }

    fun openSettings() {
        val state = viewModel.mutableRoomState.value
        if (state is InRoom) {
            val setting = state.displaySetting
            if (setting != null) {
                // The string is split on commas, each part trimmed and blank parts dropped: " a,
                // ,b" becomes {"a","b"}, and a null string gives an empty set.
                val parsedUids =
                    setting.visibleUserIds?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
                        ?: emptySet()
                viewModel.mutableVisibleUserIds.value = parsedUids
                viewModel.mutableIncludeNewMembers.value = setting.includeNewMembers
            }
            // This runs whenever the state is InRoom, even when there is no display setting.
            viewModel.mutableActionInProgress.value = false
        }
    }

    fun confirmSettings() {
        val state = viewModel.mutableRoomState.value
        if (state !is InRoom) return
        val roomId = state.roomInfo.roomId
        // The ids are sorted before joining, so the same set always gives the same string:
        // {"b","a"} becomes "a,b".
        val uids = viewModel.mutableVisibleUserIds.value.sorted().joinToString(",")
        val include = viewModel.mutableIncludeNewMembers.value
        viewModel.viewModelScope.launch {
            saveRoomSetting(viewModel, roomId, uids, include)
        }
    }

    override fun invoke() {
        // Any kind not listed here, including negatives, falls through to join.
        when (kind) {
            0 -> startCollecting()
            1 -> loadCurrentUser()
            2 -> refresh()
            3 -> openSettings()
            4 -> confirmSettings()
            5 -> create()
            else -> join()
        }
    }
}
