/*
 * Refreshes the picked tab's room status and then reloads its data in a fixed order.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.InRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.CoroutineScope

class InRoomStatusLambda(val viewModel: PickedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentUserId.value = viewModel.userManager.getAppAccountId()
        val resource = viewModel.roomRepository.checkInRoom()
        // Anything other than Success counts as not in a room. On Success the data is cast to
        // InRoomResponse, and its inRoom flag is used.
        viewModel.inRoomState.value = (resource is Resource.Success<*> && (resource.data as InRoomResponse).inRoom)
        viewModel.refresh()
        // Runs after refresh and only when outside a room, so the room check must finish first.
        if (!viewModel.inRoomState.value) viewModel.loadRecentCollectedPackages()
    }
}
