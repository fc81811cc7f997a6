package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageDeleteRequest

// 删除单个包裹请求
internal class DeletePackageLambda(
    private val repository: PackageRepository,
    private val packageId: Int?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Sends a one-element list, so a null id becomes a null entry.
        return repository.apiService.deletePackages(PackageDeleteRequest(listOf(packageId)))
    }
}
