/*
 * Creates a payment order for the chosen business and, if the server returns WeChat payment data,
 * parses it and starts WeChat Pay. _creating is true for the whole call, and _message ends with a
 * single outcome text. Failures are reported through _message, with separate texts for bad
 * parameters, parse failures, server errors and network errors.
 */
package app.ui.compose

import com.google.gson.Gson
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.data.model.PaymentOrderRequest
import com.qualevio.pickuppartnerandroid.data.model.WechatPayPayload
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import kotlinx.coroutines.CoroutineScope

class PaymentOrderLambda(
    val viewModel: SettingsViewModel,
    val business: PaymentBusiness,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The previous message is cleared at the start, so only this attempt's outcome is shown.
    viewModel._creating.value = true
    viewModel._message.value = null
    try {
      val request = PaymentOrderRequest(0, business.paymentBusinessId, 1)
      val response = viewModel.apiService.createPaymentOrder(request)
      // Only code 1 together with non-null data counts as success; any other response shows the
      // server's message or a default text.
      if (response.code == 1 && response.data != null) {
        val weChat = response.data.weChat
        if (weChat != null && !weChat.payload.isBlank()) {
          try {
            val payload = Gson().fromJson(weChat.payload, WechatPayPayload::class.java)
            // An empty package value falls back to the default WeChat Pay package.
            val pkg = payload.packageValue.ifBlank { null } ?: "Sign=WXPay"
            // The listener is registered before pay is called, so the asynchronous result reaches
            // this view model.
            WechatPayManager.setPayResultListener(SettingsPayResultListener(viewModel))
            val payResult = WechatPayManager.pay(payload.appId, payload.partnerId, payload.prepayId, payload.nonceStr, payload.timeStamp, pkg, payload.sign)
            // SUCCESS only means the payment screen was launched, not that the payment went
            // through.
            viewModel._message.value = when (payResult) {
              WechatPayManager.PayResult.SUCCESS -> "支付已发起"
              WechatPayManager.PayResult.NOT_INITIALIZED -> "微信 SDK 未初始化"
              WechatPayManager.PayResult.NOT_INSTALLED -> "未安装微信客户端"
              WechatPayManager.PayResult.SEND_FAILED -> "调起微信支付失败"
            }
          } catch (e: Exception) {
            // Errors from parsing the payload or from starting the payment end here, kept apart
            // from the network text of the outer catch.
            viewModel._message.value = "支付参数解析失败"
          }
        } else {
          viewModel._message.value = "支付参数无效"
        }
      } else {
        viewModel._message.value = response.message ?: "支付发起失败"
      }
    } catch (e: Exception) {
      viewModel._message.value = "网络错误，支付失败"
    } finally {
      // The finally block resets _creating on every path, including exceptions.
      viewModel._creating.value = false
    }
  }
}
