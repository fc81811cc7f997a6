/*
 * Starts a payment for one plan. It creates an order on the server, parses the WeChat app-pay
 * parameters from the response and passes them to WechatPayManager. Every outcome ends up as a
 * text in vm.avatarState. vm.darkModeState is set true at the start and reset in the finally
 * block, whichever path is taken. A SettingsPayResultListener is registered just before pay, so
 * results delivered later go to the view model.
 */
package app.ui.compose

import com.google.gson.Gson
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.ContractOrderRequest
import com.qualevio.pickuppartnerandroid.data.model.PaymentOrderRequest
import com.qualevio.pickuppartnerandroid.data.model.PaymentOrderResponse
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan
import com.qualevio.pickuppartnerandroid.data.model.WechatPayPayload
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import kotlinx.coroutines.CoroutineScope

class PayPlanSubmitter(private val vm: SettingsViewModel, private val plan: PaymentPlan) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // avatarState is cleared first, so a message left from an earlier attempt is not shown
        // while this one runs.
        vm.darkModeState.value = true
        vm.avatarState.value = null
        try {
            val payResp = createOrder()
            // Only code 1 with non-null data goes on to payment. Any other response shows the
            // server's message, or the generic failure text when that message is null.
            if (payResp.code == 1 && payResp.data != null) {
                val weChat = payResp.data.weChat
                if (weChat != null && weChat.payload.isNotBlank()) {
                    try {
                        // Errors from parsing or from the pay call are caught by the inner catch
                        // and shown as a parameter error. Exceptions from createOrder reach the
                        // outer catch and are reported as a network error.
                        val payload = Gson().fromJson(weChat.payload, WechatPayPayload::class.java)
                        // A blank package value falls back to the standard WeChat app-pay value
                        val pkg = payload.packageValue.takeIf { it.isNotBlank() } ?: "Sign=WXPay"
                        // The listener is replaced before pay is called, so it is already in place
                        // when WeChat reports back.
                        WechatPayManager.setPayResultListener(SettingsPayResultListener(vm))
                        val result = WechatPayManager.pay(
                            payload.appId,
                            payload.partnerId,
                            payload.prepayId,
                            payload.nonceStr,
                            payload.timeStamp,
                            pkg,
                            payload.sign
                        )
                        // The when is used as an expression over PayResult and must be exhaustive,
                        // so every result value maps to a message. The SUCCESS text only says the
                        // payment was started.
                        vm.avatarState.value = when (result) {
                            WechatPayManager.PayResult.SUCCESS -> "支付已发起"
                            WechatPayManager.PayResult.NOT_INITIALIZED -> "微信 SDK 未初始化"
                            WechatPayManager.PayResult.NOT_INSTALLED -> "未安装微信客户端"
                            WechatPayManager.PayResult.SEND_FAILED -> "调起微信支付失败"
                        }
                    } catch (e: Exception) {
                        vm.avatarState.value = "支付参数解析失败"
                    }
                } else {
                    vm.avatarState.value = "支付参数无效"
                }
            } else {
                vm.avatarState.value = payResp.message ?: "支付发起失败"
            }
        } catch (e: Exception) {
            vm.avatarState.value = "网络错误，支付失败"
        } finally {
            vm.darkModeState.value = false
        }
    }

    // Subscription plans with a plan id are ordered as contracts, everything else as a one-off payment
    private suspend fun createOrder(): ApiResponse<PaymentOrderResponse> {
        // A subscription plan with a null planId falls through to the one-off payment order, just
        // like a non-subscription plan.
        return if (plan.isSubscription && plan.planId != null) {
            vm.apiService.createContractOrder(
                ContractOrderRequest(
                    plan.paymentBusinessId.toLong(),
                    1,
                    plan.planId.toLong(),
                    "APP"
                )
            )
        } else {
            vm.apiService.createPaymentOrder(
                PaymentOrderRequest(
                    0,
                    plan.paymentBusinessId.toLong(),
                    1
                )
            )
        }
    }
}
