package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlin.coroutines.cancellation.CancellationException

/** 打赏项目的支付业务类型 */
const val DONATION_BUSINESS_TYPE = 2

/**
 * 加载打赏项目（payment/businesses）
 */
suspend fun FetchPaymentBusinessesAction(viewModel: SettingsViewModel) {
    viewModel.donationError.value = null
    try {
        val response = viewModel.apiService.getPaymentBusinesses(DONATION_BUSINESS_TYPE)
        if (response.code == 1 && response.data != null) {
            viewModel.paymentBusinesses.value = response.data
        } else {
            viewModel.donationError.value = response.message ?: "加载失败"
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.donationError.value = "网络错误"
    }
}
