package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQueryRequest

class QuerySubscriptionsLambda(
        private val repository: ExpressRepository,
        private val startTime: String,
        private val endTime: String
) {
        /**
         * Queries by startTime and endTime together, calling the API without any error
         * wrapping.
         */
        suspend operator fun invoke() =
                repository.apiService.querySubscriptions(
                        SubscriptionQueryRequest(startTime, endTime)
                )
}
