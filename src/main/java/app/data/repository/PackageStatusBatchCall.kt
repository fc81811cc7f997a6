/*
 * Invoking it sends a one-element batch status update, built from statusCode, the value 1 and
 * remark, through the API service.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest

class PackageStatusBatchCall(
    private val statusCode: Int,
    private val remark: String,
    private val repository: PackageRepository,
) {
    suspend operator fun invoke() = repository.apiService.updatePackageStatusBatch(listOf(PackageStatusUpdateRequest(statusCode, 1, remark)))
}
