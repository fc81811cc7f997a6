/*
 * Sends a batch of locally marked packages to the server as one status update. It clears their
 * pending-sync markers only when the server confirms. invoke builds one update request per entity,
 * runs the batch through the repository's safeApiCall, then checks the wrapped response. Failures
 * are only logged, so the markers stay in place.
 */
package app.data.repository

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.Resource

/**
 * 批量标记已取网络同步
 */
class BatchMarkPickedSync(
    private val entities: List<PackageEntity>,
    private val repository: PackageRepository,
    private val statusNote: String,
) {
    suspend operator fun invoke() {
        // Every entity id must parse through parseLocalId, because a null result throws before any
        // network call is made. Each request carries the value 1 and the shared statusNote.
        val packages = entities.map { entity ->
            PackageStatusUpdateRequest(
                PackageRepository.parseLocalId(entity.id)!!,
                1, statusNote
            )
        }
        when (val networkResult: Resource<ApiResponse<Int>> = repository.safeApiCall { PackageStatusBatchLambda(packages, repository)() }) {
            is Resource.Success -> {
                val resp = networkResult.data
                // Only code 1 counts as success; any other code leaves every marker untouched.
                if (resp.code == 1) {
                    // 批量同步成功，移除待同步标记
                    for (entity in entities) {
                        // Markers are removed by the entity's own id, not the parsed value sent to
                        // the server.
                        repository.removePendingByPackageId(entity.id)
                    }
                    Log.d("PackageRepository", "批量标记已取同步成功，共 ${entities.size} 个")
                } else {
                    Log.w("PackageRepository", "批量标记已取服务端业务错误: ${resp.message}")
                }
            }
            is Resource.Error -> {
                Log.w("PackageRepository", "批量标记已取网络同步失败: ${networkResult.message}")
            }
            is Resource.Loading -> {}
        }
    }
}
