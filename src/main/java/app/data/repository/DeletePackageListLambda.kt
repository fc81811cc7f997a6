/*
 * Wraps a batch delete of package ids as a suspend call with no arguments, for the repository's
 * safeApiCall.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageDeleteRequest

// 包裹列表删除请求
internal class DeletePackageListLambda(
    private val packageIds: ArrayList<Int>,
    private val repository: PackageRepository
) : suspend () -> ApiResponse<Int> {
    override suspend fun invoke(): ApiResponse<Int> {
        // All ids go in one request, and an empty list is sent as is.
        return repository.apiService.deletePackages(PackageDeleteRequest(packageIds))
    }
}
