/*
 * Adapts a SubscribeWaybillViewModel into a one-argument callback whose kind chooses which uiState
 * field receives the argument; the time-range kind also calls loadRecords with the same selection.
 */
package app.ui.components

import app.subscribe.PackageSelection
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import kotlinx.coroutines.flow.update

internal class WaybillViewModelAction(
    private val receiver: SubscribeWaybillViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val message = p1 as String
                // update applies the copy atomically against the flow's current value, keeping all
                // other fields unchanged.
                receiver.uiState.update { it.copy(waybillNumber = message) }
            }

            1 -> {
                val name = p1 as String
                receiver.uiState.update { it.copy(remark = name) }
            }

            else -> {
                // Any other kind needs a PackageSelection argument, or this cast throws.
                val selection = p1 as PackageSelection
                receiver.uiState.update { it.copy(timeRange = selection) }
                // Runs after the state update, so uiState already holds the new time range when
                // loading starts.
                receiver.loadRecords(selection)
            }
        }
    }
}
