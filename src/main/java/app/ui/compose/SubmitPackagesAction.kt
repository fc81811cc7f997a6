/*
 * Serves as the submit callback for one aggregated group: it closes the sheet, deletes the chosen
 * packages through the view model, and clears submitGroup.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.launch

class SubmitPackagesAction(
    val showSubmitSheet: MutableState<Boolean>,
    val submitGroup: MutableState<AggregatedPackage?>,
    val showMyOrdersOnly: State<Boolean>,
    val currentOwnerId: State<String?>,
    val group: AggregatedPackage,
    val viewModel: PickedViewModel,
) : () -> Unit {
    override fun invoke() {
        showSubmitSheet.value = false
        // With showMyOrdersOnly on, only packages whose ownerId equals currentOwnerId are kept;
        // otherwise the whole group is.
        val packsToH = group.packages.filter { p ->
            !showMyOrdersOnly.value || p.ownerId == currentOwnerId.value
        }
        val ids2 = packsToH.map { it.id }
        // An empty selection launches nothing. The delete runs in a coroutine, so submitGroup is
        // cleared before the delete finishes.
        if (ids2.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.deletePackages(ids2) }
        submitGroup.value = null
    }
}
