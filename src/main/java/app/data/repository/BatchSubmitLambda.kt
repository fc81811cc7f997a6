/*
 * Sends the stored id list to the repository's apiService as a room-members approval request when
 * invoked.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.RoomMembersActionRequest

class BatchSubmitLambda(private val repository: RoomPackageRepository, private val list: List<String>) {
    suspend operator fun invoke(): Any {
        return repository.apiService.approveRoomMembers(RoomMembersActionRequest(list))
    }
}
