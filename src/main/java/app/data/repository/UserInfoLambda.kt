/*
 * Invoking it requests user info for the stored userId directly from the helper's apiService.
 */
package app.data.repository

class UserInfoLambda(
    private val helper: RemoteDataSource,
    private val userId: String
) {
    suspend operator fun invoke() = helper.apiService.getUserInfo(userId)
}
