/*
 * Invoking it sends avatarUrl for userId through the remote data source's API service and returns
 * the response.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UpdateAvatarRequest

class UpdateAvatarCall(
    private val repository: RemoteDataSource,
    private val userId: String,
    private val avatarUrl: String,
) {
    suspend operator fun invoke() = repository.apiService.updateAvatar(userId, UpdateAvatarRequest(avatarUrl))
}
