/*
 * Sends the stored express number to the API's identifyExpress endpoint when invoked and returns
 * the raw API result.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.IdentifyExpressRequest

class IdentifyExpressLambda(
        private val repository: ExpressRepository,
        private val expressNumber: String
) {
        suspend operator fun invoke() =
                repository.apiService.identifyExpress(IdentifyExpressRequest(expressNumber))
}
