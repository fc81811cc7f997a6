/*
 * Wraps the join-room API call, with roomId sent inside a JoinRoomRequest, as a no-argument
 * suspend function object.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.JoinRoomRequest

private class JoinRoom(val repository: RoomPackageRepository, val roomId: String) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.apiService.joinRoom(JoinRoomRequest(roomId))
}
