/*
 * Sends a login SMS code for a phone number, with sendingLoginCode raised during the call; the
 * outcome is written to pendingCaptcha and logged.
 */
package app.login

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

/**
 * 发送验证码
 */
internal suspend fun sendLoginCodeLambda(viewModel: LoginViewModel, phoneNumber: String) {
    viewModel.sendingLoginCode.value = true
    val result = viewModel.loginRepository.sendSmsCode(phoneNumber)
    viewModel.sendingLoginCode.value = false
    when (result) {
        is Resource.Success -> {
            viewModel.pendingCaptcha.value = "验证码发送成功"
            Log.d("LoginViewModel", "验证码发送成功: $phoneNumber")
            // This countdown runs on countdownSeconds and keeps its job in loginJob, apart from
            // the bind flow's retrySeconds and smsJob.
            viewModel.loginJob = viewModel.startCountdown(viewModel.countdownSeconds, viewModel.loginJob)
        }
        is Resource.Error -> {
            // Code 10005 gets a fixed rate-limit text.
            val errMsg = when (result.code) {
                10005 -> "短信发送过于频繁，请稍后再试"
                else -> result.message
            }
            viewModel.pendingCaptcha.value = "发送失败: $errMsg"
            Log.e("LoginViewModel", "验证码发送失败: code=${result.code}, msg=${result.message}")
        }
        is Resource.Loading -> {}
    }
}
