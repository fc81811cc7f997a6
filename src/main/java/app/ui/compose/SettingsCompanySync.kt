/*
 * Copies a non-null company from the observed state into the page's selected-company state and
 * clears the view model's account message; a null value leaves both untouched.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

// 同步设置页面公司选择
class SettingsCompanySync(
    private val companyState: State<String?>,
    private val viewModel: SettingsViewModel,
    private val selectedCompany: MutableState<String?>
) {
    suspend operator fun invoke() {
        val value = companyState.value
        if (value != null) {
            selectedCompany.value = value
            viewModel.accountMessageState.value = null
        }
    }
}
