package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQueryRequest

class QuerySubscriptionsLambda(
        private val repository: ExpressRepository,
        private val subscriberId: String,
        private val expressCompany: String
) {
        /**
         * Queries by subscriberId and expressCompany together, calling the API without any error
         * wrapping.
         */
        suspend operator fun invoke() =
                repository.apiService.querySubscriptions(
                        SubscriptionQueryRequest(subscriberId, expressCompany)
                )
}
