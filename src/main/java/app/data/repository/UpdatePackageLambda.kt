/*
 * Sends the given update request to updatePackage for packageId, passing the id as a string, and
 * returns the raw API result.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageUpdateRequest

class UpdatePackageLambda(
        private val repository: PackageRepository,
        private val packageId: Int,
        private val request: PackageUpdateRequest
) {
        suspend operator fun invoke() = repository.apiService.updatePackage(packageId.toString(), request)
}
