/*
 * Invoking it sends the given list of package status updates to the API service as one batch
 * request.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class PackageStatusBatchLambda(
    private val packages: List<PackageStatusUpdateRequest>,
    private val repository: PackageRepository,
) {
    suspend operator fun invoke() = repository.apiService.updatePackageStatusBatch(packages)
}
