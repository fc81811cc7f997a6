/*
 * Invoking it sends nickname for userId through the remote data source's API service and returns
 * the response.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UpdateNicknameRequest

class UpdateNicknameCall(
    private val repository: RemoteDataSource,
    private val userId: String,
    private val nickname: String,
) {
    suspend operator fun invoke() = repository.apiService.updateNickname(userId, UpdateNicknameRequest(nickname))
}
