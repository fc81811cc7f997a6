/*
 * Syncs one package's status mark to the server. It removes that package's pending-sync marker
 * only after the server answers with code 1. Network errors and any other code are only logged, so
 * the marker stays.
 */
package app.data.repository

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource

/**
 * 单包标记网络同步
 */
class SinglePackageMarkSync(
    private val repository: PackageRepository,
    private val packageNo: String,
    private val statusCode: Int?,
    private val remark: String,
) {
    suspend operator fun invoke() {
        // statusCode must be non-null, because the !! inside the lambda throws
        // NullPointerException when the call runs.
        when (val networkResult: Resource<ApiResponse<Int>> = repository.safeApiCall { PackageStatusBatchCall(statusCode!!, remark, repository)() }) {
            is Resource.Success -> {
                val resp = networkResult.data
                // Any code other than 1 is a business error, and the pending marker for packageNo
                // is kept.
                if (resp.code == 1) {
                    // 同步成功，移除待同步标记
                    repository.removePendingByPackageId(packageNo)
                    Log.d("PackageRepository", "标记已取同步成功: $packageNo")
                } else {
                    Log.w("PackageRepository", "标记已取服务端业务错误: ${resp.message}")
                }
            }
            is Resource.Error -> {
                // 网络同步失败，保留待同步标记
                Log.w("PackageRepository", "标记已取网络同步失败: ${networkResult.message}")
            }
            is Resource.Loading -> {}
        }
    }
}
