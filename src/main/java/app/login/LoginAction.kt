/*
 * Runs one of several login-screen actions on a LoginViewModel, chosen by the integer id given at
 * construction, so one Function0 class can serve as several callbacks. Ids 0 and 1 only reset
 * view-model state, and id 2 sends a WeChat authorisation request and reacts to its result. Ids 3,
 * 4, 5 and every other id first validate phone, code and account values, then launch the matching
 * suspend helper in viewModelScope. A failed check never launches work; it writes a message into
 * pendingCaptcha, toastMessage, pendingAuth or pendingOrder, depending on the branch.
 */
package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager.AuthResult
import kotlinx.coroutines.launch

class LoginAction(val `$viewModel`: LoginViewModel, val `$actionId`: Int) : Function0<Unit> {
    override fun invoke() {
        when (`$actionId`) {
            // Clears the password and code fields and both pending message states in one step, so
            // no stale input or message survives the reset.
            0 -> {
                `$viewModel`.wechatLoading.value = false
                `$viewModel`.password.value = ""
                `$viewModel`.verifyCode.value = ""
                `$viewModel`.pendingAuth.value = null
                `$viewModel`.pendingOrder.value = null
            }
            1 -> `$viewModel`.submitting.value = false
            2 -> when (WechatPayManager.sendAuthReq()) {
                AuthResult.SUCCESS -> {
                    `$viewModel`.loading.value = true
                    // loading is set only on SUCCESS; the three failure results leave it unchanged
                    // and just post a toast and a log line.
                    WechatPayManager.setAuthResultListener(WechatAuthListener(`$viewModel`))
                }
                AuthResult.NOT_INITIALIZED -> {
                    `$viewModel`.toastMessage.value = "微信 SDK 未初始化，请重启应用后重试"
                    Log.e("LoginViewModel", "微信 SDK 未初始化")
                }
                AuthResult.NOT_INSTALLED -> {
                    `$viewModel`.toastMessage.value = "您还没有安装微信，请先安装微信"
                    Log.w("LoginViewModel", "微信未安装")
                }
                AuthResult.SEND_FAILED -> {
                    `$viewModel`.toastMessage.value = "微信登录调起失败，请重试"
                    Log.e("LoginViewModel", "微信授权请求发送失败")
                }
            }
            3 -> {
                val ph = `$viewModel`.phone.value
                // The pattern needs exactly 11 digits, starting with 1 and then a digit from 3 to
                // 9: 13812345678 passes, while 12812345678 and 1381234567 fail.
                if (!ph.matches(Regex("^1[3-9]\\d{9}$"))) {
                    `$viewModel`.pendingCaptcha.value = "请输入正确的手机号（1开头，11位数字）"
                } else if (`$viewModel`.countdownSeconds.value > 0) {
                    `$viewModel`.pendingCaptcha.value = "请等待 ${`$viewModel`.countdownSeconds.value} 秒后重试"
                } else {
                    `$viewModel`.viewModelScope.launch {
                        sendLoginCodeLambda(`$viewModel`, ph)
                    }
                }
            }
            4 -> {
                val ph = `$viewModel`.phone.value
                val code = `$viewModel`.smsCode.value
                when {
                    !ph.matches(Regex("^1[3-9]\\d{9}$")) -> `$viewModel`.toastMessage.value = "请输入正确的手机号"
                    // Empty is checked before length, so an empty field gets its own message
                    // rather than the length message.
                    code.isEmpty() -> `$viewModel`.toastMessage.value = "请输入验证码"
                    code.length != 6 -> `$viewModel`.toastMessage.value = "验证码应为 6 位数字"
                    else -> `$viewModel`.viewModelScope.launch {
                        loginLambda(`$viewModel`, ph, code)
                    }
                }
            }
            5 -> {
                val ph = `$viewModel`.password.value
                val wx = `$viewModel`.account.value
                when {
                    !ph.matches(Regex("^1[3-9]\\d{9}$")) -> `$viewModel`.pendingAuth.value = "请输入正确的手机号（1开头，11位数字）"
                    wx.isEmpty() -> `$viewModel`.pendingAuth.value = "微信账号信息异常，请重新授权"
                    // The checks run in order, so only the first failing one writes pendingAuth; a
                    // bad phone hides an empty account, and an empty account hides a running retry
                    // timer.
                    `$viewModel`.retrySeconds.value > 0 -> `$viewModel`.pendingAuth.value = "请等待 ${`$viewModel`.retrySeconds.value} 秒后重试"
                    else -> `$viewModel`.viewModelScope.launch {
                        sendBindCodeLambda(`$viewModel`, ph, wx)
                    }
                }
            }
            else -> {
                // Any id not matched above lands here, so ids above 5 also run this validation and
                // bindPhoneLambda.
                val ph = `$viewModel`.password.value
                val code = `$viewModel`.verifyCode.value
                val wx = `$viewModel`.account.value
                when {
                    !ph.matches(Regex("^1[3-9]\\d{9}$")) -> `$viewModel`.pendingOrder.value = "请输入正确的手机号"
                    code.isEmpty() -> `$viewModel`.pendingOrder.value = "请输入验证码"
                    code.length != 6 -> `$viewModel`.pendingOrder.value = "验证码应为 6 位数字"
                    wx.isEmpty() -> `$viewModel`.pendingOrder.value = "微信账号信息异常，请重新授权"
                    else -> `$viewModel`.viewModelScope.launch {
                        bindPhoneLambda(`$viewModel`, ph, code, wx)
                    }
                }
            }
        }
    }
}
