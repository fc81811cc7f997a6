/*
 * Sends a one-item batch status update for packageId, setting status 0 and leaving the request's
 * third field null.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class SafeStatusUpdateLambda(
        private val repository: PackageRepository,
        private val packageId: Int
) {
        suspend operator fun invoke() =
                repository.apiService.updatePackageStatusBatch(
                        listOf(PackageStatusUpdateRequest(packageId, 0, null))
                )
}
