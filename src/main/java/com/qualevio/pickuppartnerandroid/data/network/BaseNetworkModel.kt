/*
 * Runs a suspending network call on the IO dispatcher and turns its result or failure into a
 * Resource, so callers get no exception from it. Subclasses call safeApiCall; an HTTP 401 also
 * clears the session through userManager, which is lateinit and must be assigned before any call
 * can fail that way.
 */
package com.qualevio.pickuppartnerandroid.data.network

import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.model.Resource
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 网络响应安全包装基类
 */
abstract class BaseNetworkModel {

    /**
     * 用户管理器
     */
    lateinit var userManager: UserManager

    /**
     * 安全的API调用包装
     * 捕获网络异常并返回 Resource.Error
     *
     * @param apiCall 挂起函数，执行实际的网络请求
     * @return Resource<T> 请求结果
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall())
            } catch (e: HttpException) {
                // HTTP 错误
                if (e.code() == 401) {
                    // Token 过期，清空登录信息
                    userManager.clear()
                    // A 401 always gives this fixed message and code, whatever the server sent.
                    Resource.Error("登录已过期，请重新登录", 401)
                } else {
                    Resource.Error(e.message() ?: "网络请求错误", e.code())
                }
            } catch (e: IOException) {
                // 网络连接错误
                Resource.Error("网络连接失败，请检查网络设置")
            } catch (e: Exception) {
                // 其他未知错误
                Resource.Error(e.message ?: "未知错误")
            }
        }
    }
}
