/*
 * Acts as a no-argument click callback for sort panel buttons. While an error message is showing,
 * a click only clears a message; otherwise it flips the view model's sort order between TIME_DESC
 * and TIME_ASC.
 */
package app.ui.compose

import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * Sort Panel buttons click callback
 */
class SortOrHeaderClickAction(
    private val index: Int,
    private val errorMessage: State<String?>,
    private val viewModel: PendingViewModel
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                // Index 0 clears _errorMessage, and any other index clears warnMessage instead,
                // yet both branches check the same errorMessage state.
                if (errorMessage.value != null) viewModel._errorMessage.value = null
                else viewModel.sortOrder.value = if (viewModel.sortOrder.value == SortOrder.TIME_DESC) SortOrder.TIME_ASC else SortOrder.TIME_DESC
            }
            else -> {
                if (errorMessage.value != null) viewModel.warnMessage.value = null
                else viewModel.sortOrder.value = if (viewModel.sortOrder.value == SortOrder.TIME_DESC) SortOrder.TIME_ASC else SortOrder.TIME_DESC
            }
        }
    }
}
