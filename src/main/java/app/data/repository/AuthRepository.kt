/*
 * Turns login and verification-code API calls into Resource results for phone login, WeChat
 * one-click login and WeChat phone binding. Each public method runs its request through
 * safeApiCall and passes Error and Loading on unchanged. On Success it checks the server code,
 * where 1 means success. Both phone-based logins go through parseLoginResource, which builds a
 * UserInfo from a string map and then calls updateUserInfo to fetch the full profile while keeping
 * the login token. A WeChat login that needs a phone yields NeedBindPhone with a unionId, which
 * sendBindCode and bindPhoneLogin then take.
 */
package app.data.repository

import android.content.Context
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.data.model.WechatLoginResult
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Exposes apiService publicly and passes this repository into the request objects run inside
 * safeApiCall.
 */
class AuthRepository(
    val apiService: ApiService,
    @ApplicationContext val context: Context
) : BaseNetworkModel() {

    /**
     * 根据 appAccountId 获取最新的用户信息，并合并本地 token / hasDeviceType
     */
    private suspend fun updateUserInfo(user: UserInfo): UserInfo {
        val appAccountId = user.appAccountId
        // An empty id skips the network call and returns the login user as is.
        if (appAccountId.isEmpty()) return user
        return try {
            val response = apiService.getUserInfo(appAccountId)
            if (response.code == 1 && response.data != null) {
                // The fetched profile replaces the login data, but token and hasDeviceType always
                // come from the login user.
                response.data.copy(
                    token = user.token,
                    hasDeviceType = user.hasDeviceType
                )
            } else {
                // A non-1 code or null data keeps the login user, just as a thrown exception does
                // below.
                user
            }
        } catch (e: Exception) {
            // 用户信息接口失败不阻塞登录
            user
        }
    }

    // ----- 手机验证码 -----

    /**
     * 发送手机验证码
     */
    suspend fun sendSmsCode(phone: String): Resource<String> {
        val result = safeApiCall { apiService.sendSmsCode(SmsSendRequest(phone)) }
        return when (result) {
            is Resource.Success -> {
                val response = result.data
                // Both code 1 and sent == true are needed; code 1 with sent false or null data
                // becomes an Error with the server message and code.
                if (response.code == 1 && response.data?.sent == true) {
                    Resource.Success("验证码发送成功")
                } else {
                    Resource.Error(response.message, response.code)
                }
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Shared by loginByPhone and bindPhoneLogin, so both end in the same UserInfo shape.
     */
    private suspend fun parseLoginResource(
        result: Resource<ApiResponse<Map<String, String>>>
    ): Resource<UserInfo> {
        return when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1 && response.data != null) {
                    val map = response.data
                    // Missing keys become empty strings; String.toBoolean gives true only for
                    // "true" in any case, so "1" gives false.
                    val userInfo = UserInfo(
                        token = map["token"] ?: "",
                        appAccountId = map["appAccountId"] ?: "",
                        phoneNumber = map["phoneNumber"] ?: "",
                        hasDeviceType = map["hasDeviceType"]?.toBoolean() ?: false
                    )
                    // 登录成功后获取最新的用户信息
                    val updatedUser = updateUserInfo(userInfo)
                    // Always Success here, since updateUserInfo falls back to the login user on
                    // any failure.
                    Resource.Success(updatedUser)
                } else {
                    Resource.Error(response.message, response.code)
                }
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 手机号+验证码登录
     */
    suspend fun loginByPhone(phone: String, code: String): Resource<UserInfo> {
        return parseLoginResource(
            safeApiCall { LoginSafeCallLambda(this, phone, code)() }
        )
    }

    // ----- 微信一键登录 -----

    /**
     * 微信一键登录
     */
    suspend fun wechatLogin(loginCode: String): Resource<WechatLoginResult> {
        // Maps the response to a logged-in user, a request to bind a phone, or an Error.
        return when (val result = safeApiCall { WechatOneclickLoginSuspend(this, loginCode)() }) {
            is Resource.Success -> {
                val response = result.data
                val data = response.data
                when {
                    // A non-empty token is required; code 1 with an empty token falls through to
                    // the bind check.
                    response.code == 1 && data != null && !data.token.isNullOrEmpty() -> {
                        // 一键登录成功
                        val user = UserInfo(
                            token = data.token,
                            appAccountId = data.appAccountId ?: "",
                            phoneNumber = data.phoneNumber ?: "",
                            hasDeviceType = data.hasDeviceType ?: false
                        )
                        val updatedUser = updateUserInfo(user)
                        Resource.Success(WechatLoginResult.Success(updatedUser))
                    }
                    (response.code == 10010 || data?.needBindPhone == true) && data != null -> {
                        // Reached for code 10010, or needBindPhone true, with non-null data; a
                        // blank unionId becomes an Error.
                        val unionId = data.unionId ?: ""
                        if (unionId.isNotEmpty()) {
                            Resource.Success(WechatLoginResult.NeedBindPhone(unionId))
                        } else {
                            Resource.Error("微信账号信息异常，请重试", response.code)
                        }
                    }
                    else -> {
                        Resource.Error(response.message, response.code)
                    }
                }
            }
            is Resource.Error -> Resource.Error(result.message, result.code)
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 发送微信绑定手机验证码
     */
    suspend fun sendBindCode(phone: String, unionId: String): Resource<String?> {
        return when (val result = safeApiCall { WechatBindSmsSendSuspend(this, unionId, phone)() }) {
            is Resource.Success -> {
                val response = result.data
                val data = response.data
                // A missing sent entry, null data or any code other than 1 becomes an Error.
                if (response.code == 1 && data?.get("sent") == true) {
                    Resource.Success("验证码发送成功")
                } else {
                    Resource.Error(response.message, response.code)
                }
            }
            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 绑定手机号+登录
     */
    suspend fun bindPhoneLogin(
        unionId: String,
        phone: String,
        smsCode: String,
    ): Resource<UserInfo> {
        return parseLoginResource(
            safeApiCall { WechatBindPhoneSuspend(this, unionId, phone, smsCode)() }
        )
    }
}
