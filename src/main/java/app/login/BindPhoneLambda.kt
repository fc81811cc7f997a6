/*
 * Binds a phone number to a WeChat union id through the repository, with loading raised only
 * during the call. Success goes to handleLoginSuccess and clears wechatLoading; an error posts a
 * message to pendingOrder and is logged.
 */
package app.login

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

/**
 * 绑定手机号
 */
internal suspend fun bindPhoneLambda(
    viewModel: LoginViewModel,
    phoneNumber: String,
    smsCode: String,
    unionId: String
) {
    viewModel.loading.value = true
    val result = viewModel.loginRepository.bindPhoneLogin(unionId, phoneNumber, smsCode)
    viewModel.loading.value = false
    when (result) {
        is Resource.Success -> {
            viewModel.handleLoginSuccess(result.data)
            viewModel.wechatLoading.value = false
        }
        is Resource.Error -> {
            val resourceMessage = result.message
            val errMsg = when (result.code) {
                10006 -> "短信验证码无效，请重新获取"
                else -> resourceMessage
            }
            viewModel.pendingOrder.value = "绑定失败: $errMsg"
            // Either wording of the already-bound text sets submitting; a null message skips this
            // check.
            if (resourceMessage?.contains("已经绑定第三方账号") == true ||
                resourceMessage?.contains("已绑定第三方账号") == true
            ) {
                viewModel.submitting.value = true
            }
            Log.e("LoginViewModel", "微信绑定手机号失败: code=${result.code}, msg=${result.message}")
        }
        is Resource.Loading -> {}
    }
}
