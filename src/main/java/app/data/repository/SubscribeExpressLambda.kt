/*
 * Builds a subscribe request from the tracking number, shipper code, shipper name and optional
 * remark, and sends it to subscribeExpress when invoked, returning the raw result.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SubscribeExpressRequest

class SubscribeExpressLambda(
        private val repository: ExpressRepository,
        private val trackingNumber: String,
        private val shipperCode: String,
        private val shipperName: String,
        private val remark: String?
) {
        suspend operator fun invoke() =
                repository.apiService.subscribeExpress(
                        SubscribeExpressRequest(trackingNumber, shipperCode, shipperName, remark)
                )
}
