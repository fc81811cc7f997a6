/*
 * Acts as a plain no-argument callback for the settings screen, with its effect chosen by the
 * action code. Codes 0 and 1 close the dialog and clear view-model fields. Codes 2 and 3 launch
 * work in the view model's scope and close the dialog. Any other code opens the dialog.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

class SettingsActionLambda(
    private val viewModel: SettingsViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
        0 -> {
                dialogVisible.value = false
                // Clearing the error and the business list on close means the next opening starts
                // without the old values.
                viewModel.donationError.value = null
                viewModel.paymentBusinesses.value = null
            }
        1 -> {
                dialogVisible.value = false
                viewModel.appVersion.value = null
            }
        2 -> {
                // The launch returns immediately, so the dialog is hidden before the setting has
                // been saved.
                viewModel.viewModelScope.launch { viewModel.setAutoRecognizeEnabled(true) }
                dialogVisible.value = false
            }
        3 -> {
                viewModel.viewModelScope.launch { SettingsLoadAction(viewModel)() }
                dialogVisible.value = false
            }
        else -> {
                viewModel.viewModelScope.launch { FetchPaymentBusinessesAction(viewModel) }
                dialogVisible.value = true
            }
    }
    }
}
