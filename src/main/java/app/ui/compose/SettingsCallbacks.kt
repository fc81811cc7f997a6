/*
 * Each instance serves one setting: callbackType is fixed at construction and selects both the
 * cast applied to the argument and the action launched in the view model's scope. The work
 * therefore runs asynchronously and is cancelled together with the view model. The argument must
 * match the type expected for that code, or the cast throws ClassCastException; for example, code
 * 1 needs a ThemeMode and code 5 needs a String.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

// Forwards a settings change to the view model, chosen by callback type
class SettingsCallbacks(
    private val viewModel: SettingsViewModel,
    private val callbackType: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (callbackType) {
            0 -> {
                val paymentBusiness = arg as PaymentBusiness
                // The lambda object is passed directly as the coroutine block instead of being
                // wrapped in one.
                viewModel.viewModelScope.launch(block = PaymentOrderLambda(viewModel, paymentBusiness))
            }
            1 -> {
                val themeMode = arg as ThemeMode
                viewModel.viewModelScope.launch {
                    SaveThemeModeSuspend(themeMode, viewModel)()
                }
            }
            2 -> {
                val enabled = arg as Boolean
                viewModel.viewModelScope.launch {
                    ClipboardDetectUpdate(viewModel, enabled)
                }
            }
            3 -> {
                val enabled = arg as Boolean
                viewModel.viewModelScope.launch {
                    FloatingButtonToggle(viewModel, enabled)
                }
            }
            4 -> {
                val enabled = arg as Boolean
                viewModel.viewModelScope.launch {
                    SettingsAggregateSaver(viewModel, enabled).save()
                }
            }
            5 -> {
                val text = arg as String
                viewModel.viewModelScope.launch {
                    SaveAddressAction(viewModel, text)()
                }
            }
            else -> {
                // Every callbackType outside 0 to 5, for example 6, lands here and expects a
                // Boolean.
                val enabled = arg as Boolean
                viewModel.viewModelScope.launch {
                    SimpleModeUpdate(viewModel, enabled)
                }
            }
        }
    }
}
