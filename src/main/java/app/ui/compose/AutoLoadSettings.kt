/*
 * Starts a membership-plan fetch in the view model's scope while loading is flagged, no plans are
 * held and no error is set.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

fun AutoLoadSettings(
    viewModel: SettingsViewModel,
    loadingMembership: MutableState<Boolean>,
    membershipPlans: State<List<*>>,
    membershipError: State<Boolean>
) {
    // All three conditions must hold, so either a loaded list or an error stops further launches.
    if (loadingMembership.value && membershipPlans.value.isEmpty() && !membershipError.value) {
        viewModel.viewModelScope.launch { FetchMembershipPlansAction(viewModel) }
    }
}
