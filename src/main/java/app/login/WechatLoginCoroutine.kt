/*
 * Sends a WeChat authorization code through the view model's repository and maps the reply onto
 * view-model state. A success hands the user info to `handleLoginSuccess`. A reply needing a phone
 * binding stores the `unionId` as the account and clears the credential fields. An error sets a
 * toast message. It suspends, so it must be called from a coroutine.
 */
package app.login

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.WechatLoginResult
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager

/**
 * 微信登录协程逻辑
 */
suspend fun wechatLoginCoroutine(viewModel: LoginViewModel, code: String) {
    // loading is true only while the repository call runs and is reset right after it, on
    // success and error alike.
    viewModel.loading.value = true
    val result = viewModel.loginRepository.wechatLogin(code)
    viewModel.loading.value = false
    // Runs after the call on every outcome, clearing the auth result listener.
    WechatPayManager.setAuthResultListener(null)
    
    when (result) {
        is Resource.Success -> {
            // Only `Success` and `NeedBindPhone` are handled.
            when (val loginResult = result.data) {
                is WechatLoginResult.Success -> {
                    // 登录成功
                    viewModel.handleLoginSuccess(loginResult.userInfo)
                }
                is WechatLoginResult.NeedBindPhone -> {
                    // 未绑定手机号：保存 unionId，清空密码和验证码
                    viewModel.account.value = loginResult.unionId
                    // Password and code are cleared so the binding flow starts without leftover
                    // input.
                    viewModel.password.value = ""
                    viewModel.verifyCode.value = ""
                    // This function never resets `wechatLoading` to false.
                    viewModel.wechatLoading.value = true
                    android.util.Log.d("LoginViewModel", "微信未绑定手机号，需要绑定: unionId=${loginResult.unionId}")
                }
            }
        }
        is Resource.Error -> {
            // Error code 10006 gets a fixed message meaning the SMS verification code is invalid
            // and should be requested again. Every other code shows the server's message.
            val errorMessage = if (result.code == 10006) {
                "短信验证码无效，请重新获取"
            } else {
                result.message
            }
            viewModel.toastMessage.value = "微信登录失败: $errorMessage"
            android.util.Log.e("LoginViewModel", "微信登录失败: code=${result.code}, msg=${result.message}")
        }
        is Resource.Loading -> { }
    }
}
