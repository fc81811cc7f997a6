/*
 * Wraps the room-info API call as a no-argument suspend function object returning its raw result.
 */
package app.data.repository

private class GetRoomInfo(val repository: RoomPackageRepository) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.apiService.getRoomInfo()
}
