/*
 * Logs in by phone and password through the repository, with loading raised during the call;
 * success goes to handleLoginSuccess, and failure shows a toast and is logged.
 */
package app.login

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

/**
 * 登录
 */
internal suspend fun loginLambda(viewModel: LoginViewModel, username: String, password: String) {
    viewModel.loading.value = true
    val result = viewModel.loginRepository.loginByPhone(username, password)
    viewModel.loading.value = false
    when (result) {
        is Resource.Success -> viewModel.handleLoginSuccess(result.data)
        is Resource.Error -> {
            // Code 10006 swaps in a fixed SMS-code message; any other code keeps the server's
            // message.
            val errMsg = when (result.code) {
                10006 -> "短信验证码无效，请重新获取"
                else -> result.message
            }
            viewModel.toastMessage.value = "登录失败: $errMsg"
            Log.e("LoginViewModel", "登录失败: code=${result.code}, msg=${result.message}")
        }
        is Resource.Loading -> {}
    }
}
