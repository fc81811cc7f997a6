/*
 * Wraps remote API calls and turns each reply into a Resource for callers. All four methods follow
 * the same pattern: run a call object through safeApiCall, read the Success payload as an
 * ApiResponse, and keep it only when its code is 1 and its data is non-null. Any other reply
 * becomes a Resource.Error carrying the server's message and code. Errors from safeApiCall are
 * returned unchanged, and Loading is passed through.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.UploadImageResponse
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

/**
 * 远程数据源
 *
 * 负责与 API 交互，封装网络请求
 */
class RemoteDataSource(val apiService: ApiService) : BaseNetworkModel() {

    suspend fun fetchInfo(userId: String): Resource<UserInfo> {
        // The call object receives this data source and the user id, and is invoked inside the
        // safeApiCall block.
        return when (val response = safeApiCall { UserInfoLambda(this, userId)() }) {
            is Resource.Success -> {
                val apiResponse = response.data as ApiResponse<UserInfo>
                // Both checks must hold: a reply with code 1 but null data still yields
                // Error(message, 1).
                if (apiResponse.code == 1 && apiResponse.data != null) {
                    Resource.Success(apiResponse.data)
                } else {
                    Resource.Error(apiResponse.message, apiResponse.code)
                }
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun uploadImage(imageData: String, imageName: String): Resource<String> {
        // The image name is passed before the image data, which is the reverse of this method's
        // parameter order.
        return when (val response = safeApiCall { UploadImageCall(this, imageName, imageData)() }) {
            is Resource.Success -> {
                val apiResponse = response.data as ApiResponse<UploadImageResponse>
                if (apiResponse.code == 1 && apiResponse.data != null) {
                    // Only the url field of the upload reply is handed back, so callers get a
                    // plain String.
                    Resource.Success(apiResponse.data.url)
                } else {
                    Resource.Error(apiResponse.message, apiResponse.code)
                }
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun updateRecord(userId: String, nickname: String): Resource<UserInfo> {
        // Same unwrap rule as fetchInfo, and the updated UserInfo from the reply is returned.
        return when (val response = safeApiCall { UpdateNicknameCall(this, userId, nickname)() }) {
            is Resource.Success -> {
                val apiResponse = response.data as ApiResponse<UserInfo>
                if (apiResponse.code == 1 && apiResponse.data != null) {
                    Resource.Success(apiResponse.data)
                } else {
                    Resource.Error(apiResponse.message, apiResponse.code)
                }
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun submitRequest(userId: String, avatarUrl: String): Resource<UserInfo> {
        return when (val response = safeApiCall { UpdateAvatarCall(this, userId, avatarUrl)() }) {
            is Resource.Success -> {
                val apiResponse = response.data as ApiResponse<UserInfo>
                // A code other than 1 becomes an Error even when the reply carries user data.
                if (apiResponse.code == 1 && apiResponse.data != null) {
                    Resource.Success(apiResponse.data)
                } else {
                    Resource.Error(apiResponse.message, apiResponse.code)
                }
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }
}
