/*
 * Runs one status update for packageId through the repository's safeApiCall and, on a successful
 * reply, drops the pending entry stored under packageCode.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.Resource
import kotlinx.coroutines.CoroutineScope

class PackageUpdateFlowLambda(
    private val repository: PackageRepository,
    private val packageCode: String,
    private val packageId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val updateResult = repository.safeApiCall { SafeStatusUpdateLambda(repository, packageId).invoke() }

        // Any result that is not Resource.Success leaves the pending entry untouched.
        if (updateResult is Resource.Success) {
            // Only drop the local pending entry once the server reports code 1
            if (updateResult.data.code == 1) {
                repository.removePendingByPackageId(packageCode)
            }
        }
    }
}
