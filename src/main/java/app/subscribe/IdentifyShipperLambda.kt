/*
 * Identifies the courier company for a waybill number and records the outcome in the UI state.
 * isIdentifying is set first and cleared on both the Success and Error paths, while isIdentified
 * separates a finished lookup from a failed request.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.data.model.IdentifyExpressResult
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update

/** 品牌识别。 */
class IdentifyShipperLambda(
    private val viewModel: SubscribeWaybillViewModel,
    private val waybillNumber: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isIdentifying = true, isIdentified = false) }
        when (val result = viewModel.expressRepository.identifyExpress(waybillNumber)) {
            is Resource.Success -> {
                val identifyResult: IdentifyExpressResult = result.data
                val shippers = identifyResult.shippers
                // Both the business success flag and at least one shipper are needed; otherwise
                // the lookup counts as done but unmatched, the shipper list is emptied and the
                // returned reason, or a default, is toasted.
                if (identifyResult.success && shippers.isNotEmpty()) {
                    // The first matched shipper is preselected, so with shippers [A, B]
                    // selectedShipper becomes A.
                    viewModel.uiState.update {
                        it.copy(
                            isIdentifying = false,
                            isIdentified = true,
                            identifiedShippers = shippers,
                            selectedShipper = shippers.firstOrNull(),
                        )
                    }
                } else {
                    // 未识别或业务失败
                    viewModel.uiState.update {
                        it.copy(
                            isIdentifying = false,
                            isIdentified = true,
                            identifiedShippers = emptyList(),
                            selectedShipper = null,
                        )
                    }
                    viewModel.showToast(identifyResult.reason ?: "未识别到快递公司")
                }
            }
            is Resource.Error -> {
                // Error code 50001 gets its own message; any other code shows the generic retry
                // text.
                val errorMsg = when (result.code) {
                    50001 -> "快件已签收，请重新查询"
                    else -> "识别失败，请重试"
                }
                viewModel.uiState.update { it.copy(isIdentifying = false, isIdentified = false) }
                viewModel.showToast(errorMsg)
            }
            is Resource.Loading -> {}
        }
    }
}
