/*
 * Pushes one pending package delete to the server. It builds a one-id delete call and runs it
 * through the repository's safeApiCall. The pending record is removed only on Success with code 1.
 * Errors and other codes are only logged, so the record stays.
 */
package app.data.repository

import android.util.Log

import com.qualevio.pickuppartnerandroid.data.model.Resource

import kotlinx.coroutines.CoroutineScope

/**
 * 包裹删除同步任务
 */
internal class SyncPackageDeleteLambda(
    private val packageId: Int,
    private val syncId: String,
    private val repository: PackageRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 调用删除接口
        val apiCall = DeletePackageLambda(repository, packageId)
        // safeApiCall turns failures into Resource.Error instead of throwing, so every outcome
        // reaches this when.
        when (val apiResult = repository.safeApiCall(apiCall)) {
            is Resource.Success -> {
                val responseBody = apiResult.data
                // Code 1 means success, and any other code keeps the pending record.
                if (responseBody.code == 1) {
                    // 删除成功后移除待同步记录
                    repository.removePendingByPackageId(syncId)
                    Log.d("PackageRepository", "删除同步成功: $syncId")
                } else {
                    Log.w("PackageRepository", "删除服务端业务错误: ${responseBody.message}")
                }
            }
            is Resource.Error -> Log.w("PackageRepository", "删除网络同步失败: ${apiResult.message}")
            is Resource.Loading -> {}
        }
    }
}
