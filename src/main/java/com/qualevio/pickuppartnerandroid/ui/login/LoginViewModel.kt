/*
 * Keeps the login screen's inputs, flags, one-shot messages and countdowns as public mutable
 * flows. Countdowns run as jobs in viewModelScope. handleLoginSuccess writes the token, the user
 * and the login flag to UserManager in that order before it raises loggedIn. loggedInFlow mirrors
 * the stored login state.
 */
package com.qualevio.pickuppartnerandroid.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.login.HostedItem
import app.login.countdownLambda
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 登录页状态：手机号验证码登录、微信登录与绑定手机号。
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    val loginRepository: AuthRepository,
    private val userManager: UserManager
) : ViewModel() {

    // 手机号登录输入
    val phone = MutableStateFlow("")
    val smsCode = MutableStateFlow("")

    // 微信绑定手机号输入：password 为手机号，verifyCode 为验证码，account 为 unionId
    val password = MutableStateFlow("")
    val verifyCode = MutableStateFlow("")
    val account = MutableStateFlow("")

    /**
     * The screen opens on phone login.
     */
    val loginType = MutableStateFlow(HostedItem.PHONE)

    // 登录验证码 / 绑定验证码倒计时
    val countdownSeconds = MutableStateFlow(0)
    val retrySeconds = MutableStateFlow(0)
    /**
     * startCountdown cancels only the job it is handed, so keeping its returned job here is what
     * lets a restart stop the old countdown.
     */
    var loginJob: Job? = null
    var smsJob: Job? = null

    val loading = MutableStateFlow(false)
    val sendingLoginCode = MutableStateFlow(false)
    val checking = MutableStateFlow(false)
    // 手机号已绑定其他微信账号时显示联系客服对话框
    val submitting = MutableStateFlow(false)
    // 显示微信绑定手机号弹窗
    val wechatLoading = MutableStateFlow(false)

    // 发送登录验证码 / 发送绑定验证码 / 绑定结果 / 通用提示
    val pendingCaptcha = MutableStateFlow<String?>(null)
    val pendingAuth = MutableStateFlow<String?>(null)
    val pendingOrder = MutableStateFlow<String?>(null)
    val toastMessage = MutableStateFlow<String?>(null)

    val loggedIn = MutableStateFlow(false)

    /**
     * Collects UserManager's login state eagerly for the view model's lifetime and reads false
     * until the first value arrives.
     */
    val loggedInFlow: StateFlow<Boolean> =
        userManager.loginStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * 开始 60 秒倒计时，先取消上一次的倒计时
     */
    fun startCountdown(seconds: MutableStateFlow<Int>, job: Job?): Job {
        // Cancelling first keeps the old countdown from writing to the same seconds flow alongside
        // the new one.
        job?.cancel()
        return viewModelScope.launch {
            // The countdown gets an absolute end time: started at t ms, it ends at t + 60000.
            countdownLambda(seconds, System.currentTimeMillis() + 60_000L)
        }
    }

    /**
     * 保存 token 与用户信息并标记为已登录
     */
    suspend fun handleLoginSuccess(user: UserInfo) {
        // Each write suspends in turn; if one throws, the later writes and loggedIn are skipped,
        // so loggedIn becomes true only after all three succeed.
        userManager.saveToken(user.token)
        userManager.saveUser(user)
        userManager.setLoginState(true)
        loggedIn.value = true
    }
}
