/*
 * Wraps the room-packages API call as a no-argument suspend function object returning its raw
 * result.
 */
package app.data.repository

private class GetRoomPackages(val repository: RoomPackageRepository) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.apiService.getRoomPackages()
}
