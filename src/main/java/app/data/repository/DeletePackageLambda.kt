/*
 * Wraps the delete of one package as a suspend call with no arguments, which the repository runs
 * through safeApiCall.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageDeleteRequest

// 删除单个包裹请求
internal class DeletePackageLambda(
    private val repository: PackageRepository,
    private val packageId: Int
) : suspend () -> ApiResponse<Int> {
    /**
     * Returns the typed response, so callers can check its code field.
     */
    override suspend fun invoke(): ApiResponse<Int> {
        // Sends a one-element list.
        return repository.apiService.deletePackages(PackageDeleteRequest(listOf(packageId)))
    }
}
