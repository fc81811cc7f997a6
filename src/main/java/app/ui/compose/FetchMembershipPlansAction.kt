package app.ui.compose

import app.ui.components.PaymentPlanScoreComparator
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/** 会员套餐的支付业务类型 */
const val MEMBERSHIP_BUSINESS_TYPE = 1

/**
 * 加载会员套餐（payment/businesses），映射为 PaymentPlan 并按 score 排序
 */
suspend fun FetchMembershipPlansAction(viewModel: SettingsViewModel) {
    try {
        val response = viewModel.apiService.getPaymentBusinesses(MEMBERSHIP_BUSINESS_TYPE)
        if (response.code == 1 && response.data != null) {
            viewModel.membershipPlans.value = response.data.map { it.toPaymentPlan() }.sortedWith(PaymentPlanScoreComparator())
        } else {
            viewModel.membershipPlansError.value = true
        }
    } catch (e: Exception) {
        viewModel.membershipPlansError.value = true
    }
}

/** 支付业务 → 会员套餐：带签约计划的为连续订阅 */
fun PaymentBusiness.toPaymentPlan(): PaymentPlan = PaymentPlan(
    id = paymentBusinessId.toString(),
    paymentBusinessId = paymentBusinessId.toString(),
    paymentBusinessName = paymentBusinessName,
    amount = amount,
    remark = remark,
    planId = planId?.toString(),
    isSubscription = planId != null
)
