package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SaveCommonPickupStationRequest
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

/**
 * 自提点仓库
 */
class PickupStationRepository(
    private val apiService: ApiService
) : BaseNetworkModel() {

    /**
     * 新增常用站点
     */
    suspend fun saveCommonStation(label: String, address: String, contact: String): Resource<Long> {
        // New stations always go out with isDelete and isUsed false, whatever the caller holds.
        val request = SaveCommonPickupStationRequest(
            label = label,
            address = address,
            contact = contact,
            isDelete = false,
            isUsed = false
        )
        return when (val result = safeApiCall { apiService.addCommonPickupStation(request) }) {
            is Resource.Success -> {
                val body = result.data
                // Code 1 alone is not success: the returned id must also be present, otherwise the
                // body's message and code come back as an Error.
                if (body.code == 1 && body.data != null) Resource.Success(body.data)
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 检查站点是否被使用
     */
    suspend fun checkCommonStation(pickupStationId: Long): Resource<Boolean> {
        return when (val result = safeApiCall { apiService.checkPickupStationUsed(pickupStationId) }) {
            is Resource.Success -> {
                val body = result.data
                // A code-1 reply without data counts as "in use" (true), so a missing answer never
                // reads as free to remove.
                if (body.code == 1) Resource.Success(body.data ?: true)
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 获取常用站点列表
     */
    suspend fun getCommonStations(): Resource<List<PickupStationPageEntity>> {
        return when (val result = safeApiCall { apiService.getCommonStations() }) {
            is Resource.Success -> {
                val body = result.data
                // A code-1 reply without a list yields an empty list, so success never carries
                // null.
                if (body.code == 1) Resource.Success(body.data ?: emptyList())
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 修改常用站点
     */
    suspend fun updateCommonStation(
        id: Long,
        label: String,
        address: String,
        contact: String
    ): Resource<Long> {
        // Updating also resets isDelete and isUsed to false, as saving does.
        val request = SaveCommonPickupStationRequest(
            label = label,
            address = address,
            contact = contact,
            isDelete = false,
            isUsed = false
        )
        return when (val result = safeApiCall { apiService.updateCommonStation(id, request) }) {
            is Resource.Success -> {
                val body = result.data
                // Same rule as saving: code 1 plus a non-null id, otherwise Error.
                if (body.code == 1 && body.data != null) Resource.Success(body.data)
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }
}
