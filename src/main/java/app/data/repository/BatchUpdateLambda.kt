/*
 * Holds a list of package status update requests and a PackageRepository. Invoking it sends the
 * whole list in one updatePackageStatusBatch call through the repository's apiService.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class BatchUpdateLambda(
    private val packageList: ArrayList<PackageStatusUpdateRequest>,
    private val repository: PackageRepository
) {
    suspend operator fun invoke() = repository.apiService.updatePackageStatusBatch(packageList)
}
