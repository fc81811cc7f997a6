/*
 * Loads the room's approved members into SettingsViewModel state. It first checks whether the user
 * is in a room and fetches room info only if so. successState is set true for the duration of the
 * call and reset in finally. A failed membership check, not being in a room, or any exception
 * clears the member list and sets loadingState false.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

internal suspend fun RoomMembersLoaderImpl(tab: SettingsViewModel) {
    val repository = tab.roomRepository
    val state = tab.roomMembersState
    val loadingState = tab.loadingState
    val shouldReload = tab.successState
    // The flag is raised before any repository call, and the outer finally lowers it on every exit
    // path.
    shouldReload.value = true
    try {
        try {
            when (val membershipResult = repository.checkInRoom()) {
                is Resource.Success -> {
                    if (membershipResult.data.inRoom) {
                        // loadingState becomes true once membership is confirmed, and the success
                        // path does not reset it.
                        loadingState.value = true
                        when (val membersResult = repository.getRoomInfo()) {
                            is Resource.Success -> {
                                // 仅保留已审核通过的成员
                                val filtered =
                                    (membersResult.data.members ?: emptyList())
                                        .filter { it.isApproved }
                                // A null members list counts as empty before filtering.
                                state.value = filtered
                            }
                            else -> { }
                        }
                    } else {
                        loadingState.value = false
                        state.value = emptyList()
                    }
                }
                else -> {
                    loadingState.value = false
                    state.value = emptyList()
                }
            }
        } catch (e: Exception) {
            // An exception from either repository call is handled like not being in a room.
            loadingState.value = false
            state.value = emptyList()
        }
    } finally {
        shouldReload.value = false
    }
}
