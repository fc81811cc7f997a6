/*
 * Subscribes a tracking number with a shipper through the view model's repository, then reflects
 * the result in the view model's UI state and messages. The remark and the time range come from
 * the currentState snapshot the caller passes in, not from the live state. isSubscribing is raised
 * first and cleared again in both the Success and Error branches. On success, records are
 * reloaded, subscriptions and the shop list refresh in coroutines launched on the view model's
 * scope, and the input fields are cleared.
 */
package app.subscribe

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.Shipper
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun SubscribeWaybillAction(
    viewModel: SubscribeWaybillViewModel,
    trackingNumber: String,
    shipper: Shipper,
    currentState: SubscribeUiState,
) {
    viewModel._uiState.update { it.copy(isSubscribing = true) }
    val shipperCode = shipper.shipperCode
    val shipperName = shipper.shipperName
    // A remark that is empty or only whitespace is sent as null rather than as an empty note.
    val note = currentState.remark
        .trim()
        .takeIf { it.isNotBlank() }
    val result = viewModel.expressRepository.subscribeExpress(
        trackingNumber = trackingNumber,
        shipperCode = shipperCode,
        shipperName = shipperName,
        note = note,
    )
    when (result) {
        is Resource.Success -> {
            val resultData = result.data
            if (resultData.success) {
                // loadRecords is called in place, while the two refreshes are launched separately
                // so this function does not wait for them.
                viewModel.loadRecords(currentState.timeRange)
                viewModel.viewModelScope.launch {
                    viewModel.loadSubscriptions()
                }
                viewModel.viewModelScope.launch {
                    viewModel.triggerShopListRefresh()
                }
                // 清空前五个输入字段并结束订阅状态，其余字段保持不变
                viewModel._uiState.update { it.copy("", "", false, emptyList(), null, isSubscribing = false) }
                viewModel.toastChannel.send("已订阅: $trackingNumber")
            } else {
                val errorMessage = resultData.reason ?: "订阅失败，请重试"
                // The server's repeat-subscription reason is swapped for a friendlier message, and
                // any other reason is shown as it is.
                val finalMessage = if (errorMessage.contains("Subscribe repeat!")) { "请勿重复订阅" } else { errorMessage }
                viewModel._uiState.update { it.copy(isSubscribing = false) }
                viewModel.showToast(finalMessage)
            }
        }
        is Resource.Error -> {
            val errorMessage = result.message?.takeIf { it.isNotBlank() }
            // A null or blank message and the literal "unknown_error" all fall back to the generic
            // failure text.
            val finalMessage = if (errorMessage == null || errorMessage == "unknown_error") { "订阅失败，请重试" } else { errorMessage }
            Log.w("SubscribeWaybillVM", "订阅失败: $finalMessage")
            viewModel._uiState.update { it.copy(isSubscribing = false) }
            viewModel.showToast(finalMessage)
        }
        is Resource.Loading -> { }
    }
}
