/*
 * Wraps ApiService calls for subscription updates, quota, courier identification, subscription
 * queries and new subscriptions into Resource results. Each method runs its request through the
 * inherited safeApiCall, then unwraps the response envelope. A code of 1 marks success, and any
 * other code becomes Resource.Error carrying the envelope's message and code. Error and Loading
 * results from safeApiCall pass through unchanged. Three methods build a call object from this
 * repository and their arguments, then invoke it inside safeApiCall.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.IdentifyExpressResult
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SubscribeExpressResult
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQuota
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionUpdateRequest
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

/**
 * 快递识别/订阅相关接口。
 */
class ExpressRepository(val apiService: ApiService) : BaseNetworkModel() {

    /** 更新订阅状态；接口未返回 data 时视为成功 */
    suspend fun updateSubscription(id: Int): Resource<Boolean> {
        // Unlike the other methods, code 1 with a null data field still succeeds and yields true;
        // data.data is used as-is when present.
        return when (val r = safeApiCall { apiService.updateSubscription(SubscriptionUpdateRequest(id)) }) {
            is Resource.Success -> {
                val data = r.data
                if (data.code == 1) Resource.Success(data.data ?: true)
                else Resource.Error(data.message, data.code)
            }
            is Resource.Error -> r
            is Resource.Loading -> r
        }
    }

    /** 查询订阅配额 */
    suspend fun fetchQuota(): Resource<SubscriptionQuota> {
        return when (val r = safeApiCall { apiService.getSubscriptionQuota() }) {
            is Resource.Success -> {
                val data = r.data
                val payload = data.data
                // Both checks are needed: code 1 with a null payload is also reported as an error,
                // so a Success here always carries a value.
                if (data.code == 1 && payload != null) Resource.Success(payload)
                else Resource.Error(data.message, data.code)
            }
            is Resource.Error -> r
            is Resource.Loading -> r
        }
    }

    /** 按单号识别快递公司 */
    suspend fun identifyExpress(expressNumber: String): Resource<IdentifyExpressResult> {
        // The call object gets this repository and the tracking number; its envelope is unwrapped
        // the same way as the quota call.
        return when (val r = safeApiCall { IdentifyExpressLambda(this, expressNumber)() }) {
            is Resource.Success -> {
                val data = r.data
                val payload = data.data
                if (data.code == 1 && payload != null) Resource.Success(payload)
                else Resource.Error(data.message, data.code)
            }
            is Resource.Error -> r
            is Resource.Loading -> r
        }
    }

    /** 查询订阅 */
    suspend fun querySubscriptions(
        startTime: String,
        endTime: String,
    ): Resource<List<SubscriptionRecord>> {
        // The time range is passed on as given, with no parsing or validation here.
        return when (val r = safeApiCall { QuerySubscriptionsLambda(this, startTime, endTime)() }) {
            is Resource.Success -> {
                val data = r.data
                val payload = data.data
                if (data.code == 1 && payload != null) Resource.Success(payload)
                else Resource.Error(data.message, data.code)
            }
            is Resource.Error -> r
            is Resource.Loading -> r
        }
    }

    /** 订阅快递 */
    suspend fun subscribeExpress(
        trackingNumber: String,
        shipperCode: String,
        shipperName: String,
        note: String?,
    ): Resource<SubscribeExpressResult> {
        // note may be null and is forwarded as is.
        return when (val r = safeApiCall {
            SubscribeExpressLambda(this, trackingNumber, shipperCode, shipperName, note)()
        }) {
            is Resource.Success -> {
                val data = r.data
                val payload = data.data
                if (data.code == 1 && payload != null) Resource.Success(payload)
                else Resource.Error(data.message, data.code)
            }
            is Resource.Error -> r
            is Resource.Loading -> r
        }
    }
}
