/*
 * Sends a one-item batch status update that sets the given status on packageId, with the request's
 * third field left null.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class StatusBatchUpdateLambda(
    private val repository: PackageRepository,
    private val packageId: Int,
    private val status: Int
) {
    suspend operator fun invoke() = 
        repository.apiService.updatePackageStatusBatch(listOf(PackageStatusUpdateRequest(packageId, status, null)))
}
