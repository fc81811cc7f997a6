/*
 * Exposes apiService.createRoom as a suspend call invoked like a function.
 */
package app.data.repository

class CreateRoomSuspend(private val repository: RoomPackageRepository) {
    suspend operator fun invoke() = repository.apiService.createRoom()
}
