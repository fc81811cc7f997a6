/*
 * Fetches the subscription quota from apiService, returning the response untyped.
 */
package app.data.repository

class SubscriptionQuotaCall(val owner: RemoteDataSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.apiService.getSubscriptionQuota()
    }
}
