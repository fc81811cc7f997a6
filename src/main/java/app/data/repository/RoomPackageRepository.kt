package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

/**
 * Every call here goes through safeApiCall and then unwrapResource, so callers get the inner
 * payload or an Error carrying the server's message and code.
 */
class RoomPackageRepository(
    private val apiService: ApiService,
    private val roomPackageCache: app.data.repository.RoomPackageCache
) : BaseNetworkModel() {
    companion object {
        // 函数作用：把 Resource 做统一转换
        private fun unwrapResource(result: Resource<*>): Resource<*> {
            // Success needs code 1 and non-null data. A code-1 reply without data becomes an
            // Error. Error and Loading pass through unchanged.
            return when (result) {
                is Resource.Success -> {
                    // The cast assumes every endpoint wraps its payload in ApiResponse. Any other
                    // shape throws here.
                    val response = result.data as ApiResponse<*>
                    if (response.code == 1 && response.data != null) {
                        Resource.Success(response.data)
                    } else {
                        Resource.Error(response.message, response.code)
                    }
                }

                is Resource.Error -> result
                is Resource.Loading -> Resource.Loading
            }
        }
    }

    suspend fun markAsPickedUp(roomId: String): Resource<*> {
        val result = safeApiCall { apiService.markAsPickedUp(roomId) }
        return unwrapResource(result)
    }

    suspend fun loadPackageStatistics(): Resource<*> {
        val result = safeApiCall { apiService.getPackageStatistics() }
        return unwrapResource(result)
    }

    // 核心功能：批量提交包裹数据
    suspend fun batchSubmitPackages(packageList: List<Map<String, Any>>): Resource<*> {
        val result = safeApiCall { apiService.batchSubmitPackages(packageList) }
        return unwrapResource(result)
    }

    suspend fun beginPackageStorage(): Resource<*> {
        val result = safeApiCall { apiService.beginPackageStorage() }
        return unwrapResource(result)
    }

    suspend fun checkOrderStatusForSubmission(): Resource<*> {
        val result = safeApiCall { apiService.checkOrderStatusForSubmission() }
        return unwrapResource(result)
    }

    suspend fun loadRoomPackages(): Resource<*> {
        val result = safeApiCall { apiService.getRoomPackages() }
        return unwrapResource(result).also { finalResult ->
            if (finalResult is Resource.Success) {
                // The cache is written only on success. A failed load leaves the previously cached
                // packages in place.
                roomPackageCache.roomPackages.value = finalResult.data as RoomPackagesResponse
            }
        }
    }

    suspend fun beginEditProfile(): Resource<*> {
        val result = safeApiCall { apiService.beginEditProfile() }
        return unwrapResource(result)
    }

    suspend fun getPendingPickupCount(): Resource<*> {
        val result = safeApiCall { apiService.getPendingPickupCount() }
        return unwrapResource(result)
    }

    suspend fun updatePackageStatusBatch(packageList: List<Map<String, Any>>): Resource<*> {
        val result = safeApiCall { apiService.updatePackageStatusBatch(packageList) }
        return unwrapResource(result)
    }

    suspend fun updateDisplayStatus(
        packageId: Long,
        orderNo: String,
        isDisplay: Boolean
    ): Resource<*> {
        val result = safeApiCall {
            // The package ID is sent as setId.
            apiService.updateDisplayStatus(
                UpdateDisplayRequest(
                    setId = packageId,
                    orderNo = orderNo,
                    isDisplay = isDisplay
                )
            )
        }
        return unwrapResource(result)
    }

    // 核心功能：更新包裹可见性
    suspend fun updatePackageDisplay(packageId: String, subRoomId: String): Resource<*> {
        // Parsing as a Double first accepts forms like "123.0" or "1e3" (giving 1000). Fractions
        // are truncated, so "12.9" gives 12.
        val packageIdLong = packageId.toDoubleOrNull()?.toLong() ?: packageId.toLongOrNull() ?: run {
            return Resource.Error("包裹ID格式错误，无法设置可见性")
        }
        // Zero is rejected like an unparsable ID, before any request is sent.
        if (packageIdLong == 0L) {
            return Resource.Error("包裹ID格式错误，无法设置可见性")
        }
        val result = safeApiCall {
            apiService.updatePackageDisplay(
                UpdatePackageDisplayRequest(
                    setId = packageIdLong,
                    subRoomId = subRoomId
                )
            )
        }
        // Unlike unwrapResource, code 1 alone counts as success even with null data, and callers
        // receive true.
        return when (result) {
            is Resource.Success -> {
                val response = result.data as ApiResponse<*>
                if (response.code == 1) {
                    Resource.Success(true)
                } else {
                    Resource.Error(response.message, response.code)
                }
            }

            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }
}
