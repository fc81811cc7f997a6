/*
 * Exposes apiService.getPackageDisplaySetting as a suspend call invoked like a function.
 */
package app.data.repository

class GetPackageDisplaySettingSuspend(private val repository: RoomPackageRepository) {
    suspend operator fun invoke() = repository.apiService.getPackageDisplaySetting()
}
