/*
 * Wraps the leave-room call as a suspend call with no arguments that returns the raw result.
 */
package app.data.repository

// 离开房间
internal class LeaveRoomLambda(
    private val repository: RoomPackageRepository
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.apiService.leaveRoom()
    }
}
