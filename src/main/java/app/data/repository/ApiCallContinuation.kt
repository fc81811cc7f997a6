/*
 * Binds a RemoteDataSource to one userId, so invoking it calls fetchInfo for that user.
 */
package app.data.repository

class ApiCallContinuation(
    private val outer: RemoteDataSource,
    private val userId: String
) {
    // 挂起恢复后重新进入 fetchInfo
    suspend operator fun invoke() = outer.fetchInfo(userId)
}
