/*
 * Binds one room member and an integer kind into a no-argument callback; calling it toggles,
 * approves, rejects or removes that member. Approve, reject and remove launch in the view model's
 * viewModelScope, so they run asynchronously and are cancelled together with the view model.
 */
package room

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import kotlinx.coroutines.launch

class RoomMemberAction(val viewModel: RoomViewModel, val member: RoomMember, val kind: Int) : () -> Unit {
    fun toggleMember() {
        viewModel.toggleVisibleUser(member.appAccountId)
    }

    fun approve() {
        val uid = member.appAccountId
        viewModel.viewModelScope.launch { viewModel.verifyRoomAccess(uid) }
    }

    fun reject() {
        val uid = member.appAccountId
        viewModel.viewModelScope.launch { singleMemberRemove(viewModel, uid) }
    }

    fun removeMember() {
        val uid = member.appAccountId
        viewModel.viewModelScope.launch { singleMemberRemove(viewModel, uid) }
    }

    override fun invoke() {
        // Kind 0 toggles, 1 approves and 2 rejects; any other value, negatives included, removes.
        // Reject and remove make the same call with the same uid.
        when (kind) {
            0 -> toggleMember()
            1 -> approve()
            2 -> reject()
            else -> removeMember()
        }
    }
}
