/*
 * Confirms room access by submitting the invite code as a one-element batch through
 * batchSubmitPackages, then reports the outcome in mutableError.
 */
package room

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import kotlinx.coroutines.delay

suspend fun RoomViewModel.verifyRoomAccess(inviteCode: String) {
    mutableLoading.value = true
    val submitResult = roomRepository.batchSubmitPackages(listOf(inviteCode))
    mutableLoading.value = false
    when (submitResult) {
        is Resource.Success -> {
            mutableError.value = "已通过"
            // Suspends for 500 ms so the success text is shown before collection restarts.
            delay(500L)
            startCollecting()
        }
        is Resource.Error -> {
            mutableError.value = errorMessageFor(submitResult.code, submitResult.message)
        }
        is Resource.Loading -> Unit
    }
}
