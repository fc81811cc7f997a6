/*
 * Requests a bind SMS code for a phone and area code, with checking raised during the call.
 * Success reports through pendingAuth and restarts the retrySeconds countdown; failure reports the
 * reason through pendingAuth and is logged.
 */
package app.login

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

/**
 * 发送绑定验证码
 */
internal suspend fun sendBindCodeLambda(
    viewModel: LoginViewModel,
    phoneNumber: String,
    areaCode: String
) {
    viewModel.checking.value = true
    val result = viewModel.loginRepository.sendBindCode(phoneNumber, areaCode)
    viewModel.checking.value = false
    when (result) {
        is Resource.Success -> {
            viewModel.pendingAuth.value = "验证码发送成功"
            Log.d("LoginViewModel", "绑定验证码发送成功: $phoneNumber")
            // startCountdown receives the previous smsJob, and the job it returns replaces it, so
            // the next send can pass it back in.
            viewModel.smsJob = viewModel.startCountdown(viewModel.retrySeconds, viewModel.smsJob)
        }
        is Resource.Error -> {
            val errMsg = when (result.code) {
                10005 -> "短信发送过于频繁，请稍后再试"
                else -> result.message
            }
            viewModel.pendingAuth.value = "发送失败: $errMsg"
            Log.e("LoginViewModel", "绑定验证码发送失败: code=${result.code}, msg=${result.message}")
        }
        is Resource.Loading -> {}
    }
}
