/*
 * Wraps the common pickup station endpoints. Each method runs its request through the base class's
 * safeApiCall and then unwraps the response body: code 1 becomes Success and any other code
 * becomes an Error carrying the body's message and code. Error and Loading results from
 * safeApiCall are passed on without touching a body. Saving goes through
 * AddCommonPickupStationCall, while the other methods call apiService directly.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SaveCommonPickupStationRequest
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

/**
 * 自提点仓库
 */
class PickupStationRepository(
    val apiService: ApiService
) : BaseNetworkModel() {

    /**
     * 新增常用站点
     */
    suspend fun saveCommonStation(stationName: String, openTime: String, closeTime: String): Resource<CommonPickupStation> {
        // openTime and closeTime are forwarded as given; no format or ordering check happens here.
        val request = SaveCommonPickupStationRequest(
            stationName = stationName,
            openTime = openTime,
            closeTime = closeTime
        )
        // The call object is built and invoked inside the safeApiCall lambda, so anything it
        // throws reaches safeApiCall just as a direct apiService call would.
        return when (val result = safeApiCall { AddCommonPickupStationCall(this, request)() }) {
            is Resource.Success -> {
                val body = result.data
                // Code 1 alone is not success: the returned station must also be present, otherwise
                // the body's message and code come back as an Error.
                if (body.code == 1 && body.data != null) Resource.Success(body.data)
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 删除常用站点
     */
    suspend fun delete(pickupStationId: Long): Resource<Boolean> {
        return when (val result = safeApiCall { apiService.deleteCommonPickupStation(pickupStationId) }) {
            is Resource.Success -> {
                val body = result.data
                // A code-1 reply without data counts as deleted (true).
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
    suspend fun getCommonStations(): Resource<List<CommonPickupStation>> {
        return when (val result = safeApiCall { apiService.getCommonPickupStations() }) {
            is Resource.Success -> {
                val body = result.data
                // A code-1 reply with no list becomes an empty list, so a Success never carries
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
        stationName: String,
        openTime: String,
        closeTime: String
    ): Resource<CommonPickupStation> {
        val request = SaveCommonPickupStationRequest(
            stationName = stationName,
            openTime = openTime,
            closeTime = closeTime
        )
        // The id is passed alongside the request, which carries the same three fields as when
        // saving.
        return when (val result = safeApiCall { apiService.updateCommonPickupStation(id, request) }) {
            is Resource.Success -> {
                val body = result.data
                // Same rule as saving: code 1 plus a non-null station, otherwise Error.
                if (body.code == 1 && body.data != null) Resource.Success(body.data)
                else Resource.Error(body.message, body.code)
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }
}
