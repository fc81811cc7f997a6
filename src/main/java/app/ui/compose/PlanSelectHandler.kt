/*
 * Handles a plan selection. Non-members who have not agreed get an error message and nothing is
 * submitted. Otherwise the plan is submitted in the view model's scope.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

internal class PlanSelectHandler(
    private val viewModel: SettingsViewModel,
    private val userInfo: State<UserInfo>,
    private val errorMessage: MutableState<String>,
) : Function2<PaymentPlan, Boolean, Unit> {
    override fun invoke(plan: PaymentPlan, agreed: Boolean) {
        // Members skip the agreement check, so the agreed flag is ignored for them.
        if (!agreed && !userInfo.value.isMember) {
            errorMessage.value = "请先阅读并同意会员协议"
            return
        }
        viewModel.viewModelScope.launch(block = PayPlanSubmitter(viewModel, plan))
    }
}
