/*
 * Invoking it sends the stored common pickup station request through the repository's API service
 * and returns the response.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SaveCommonPickupStationRequest

class AddCommonPickupStationCall(
    private val repository: PickupStationRepository,
    private val request: SaveCommonPickupStationRequest,
) {
    suspend operator fun invoke() = repository.apiService.addCommonPickupStation(request)
}
