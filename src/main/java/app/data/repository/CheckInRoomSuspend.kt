/*
 * Exposes apiService.checkInRoom as a suspend call invoked like a function.
 */
package app.data.repository

class CheckInRoomSuspend(
    private val repository: RoomPackageRepository
) {
    suspend operator fun invoke() = repository.apiService.checkInRoom()
}
