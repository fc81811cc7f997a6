/*
 * Sends subscribeStatus to apiService's subscription update inside a SubscriptionUpdateRequest and
 * returns the response untyped.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionUpdateRequest

class SubscriptionUpdateCall(val owner: RemoteDataSource, val subscribeStatus: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.apiService.updateSubscription(SubscriptionUpdateRequest(subscribeStatus))
    }
}
