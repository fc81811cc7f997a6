/*
 * Wraps one package in a batch status update with status 0 and a null third field, and returns the
 * raw API result.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class StatusUpdateBatchLambda(
        private val repository: PackageRepository,
        private val packageId: Int
) {
        suspend operator fun invoke() =
                repository.apiService.updatePackageStatusBatch(
                        listOf(PackageStatusUpdateRequest(packageId, 0, null))
                )
}
