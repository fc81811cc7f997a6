/*
 * Receives WeChat authorization results for the login view model. A success code goes to
 * wechatLoginCoroutine in viewModelScope. Cancel and failure reset loading, show a toast, and
 * unregister the listener from WechatPayManager.
 */
package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import kotlinx.coroutines.launch

internal class WechatAuthListener(
    private val viewModel: LoginViewModel
) : WechatPayManager.AuthResultListener {

    override fun onAuthSuccess(code: String) {
        Log.d("LoginViewModel", "微信授权成功, code=$code")
        // Launching in viewModelScope lets the suspend call run after this callback returns, and
        // it ends with the view model.
        viewModel.viewModelScope.launch {
            wechatLoginCoroutine(viewModel, code)
        }
    }

    override fun onAuthCancel() {
        viewModel.loading.value = false
        viewModel.toastMessage.value = "已取消微信授权"
        Log.d("LoginViewModel", "用户取消微信授权")
        WechatPayManager.setAuthResultListener(null)
    }

    override fun onAuthFail(errCode: Int, errStr: String?) {
        viewModel.loading.value = false
        // A null errStr falls back to a generic failure text.
        val msg = errStr ?: "微信授权失败"
        viewModel.toastMessage.value = "微信授权失败: $msg"
        Log.e("LoginViewModel", "微信授权失败: errCode=$errCode, errStr=$errStr")
        WechatPayManager.setAuthResultListener(null)
    }
}
