/*
 * Holds a RemoteDataSource plus a userId and avatarUrl, and invoking it passes both, in that
 * order, to submitRequest.
 */
package app.data.repository

class ApiHelperContinuation(
    private val outer: RemoteDataSource,
    private val userId: String,
    private val avatarUrl: String
) {
    // 挂起恢复后重新进入 submitRequest
    suspend operator fun invoke() = outer.submitRequest(userId, avatarUrl)
}
