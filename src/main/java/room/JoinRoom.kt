/*
 * Sends a join request by invite code and branches on the returned status: a pending request
 * stores the code and publishes PendingApproval, while any other status counts as joined and
 * restarts collection.
 */
package room

import androidx.datastore.preferences.core.edit
import app.user.PreferenceOptionalStringWriter
import com.qualevio.pickuppartnerandroid.data.model.JoinRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel

suspend fun RoomViewModel.joinRoom(inviteCode: String) {
    mutableLoading.value = true
    val userInfoResult = roomRepository.joinRoom(inviteCode)
    // The flag is cleared before the branches, so the room info request below runs without it.
    mutableLoading.value = false
    when (userInfoResult) {
        is Resource.Success -> {
            // The cast assumes the success payload is a JoinRoomResponse; anything else throws
            // ClassCastException.
            val userInfo = userInfoResult.data as JoinRoomResponse
            // Status 0: the request waits for the room owner's approval
            if (userInfo.status == 0) {
                mutableError.value = "申请已提交，等待房主确认"
                // The invite code is stored as the last applied room only while approval is
                // pending. A completed join clears it.
                userManager.dataStore.edit { PreferenceOptionalStringWriter(inviteCode)(it) }
                val inviteInfoResult = roomRepository.getRoomInfo()
                // A failed room info request yields null, so PendingApproval can carry no room
                // info.
                val inviteInfo = (inviteInfoResult as? Resource.Success)?.data as RoomInfoResponse?
                mutableRoomState.value = PendingApproval(inviteCode, inviteInfo)
            } else {
                mutableError.value = "加入房间成功"
                userManager.dataStore.edit { PreferenceOptionalStringWriter("")(it) }
                startCollecting()
            }
        }
        is Resource.Error -> {
            mutableError.value = errorMessageFor(userInfoResult.code, userInfoResult.message)
        }
        is Resource.Loading -> Unit
    }
}
