/*
 * Emits one chip per option inside a flow row. Kind 0 gives shipper chips taken from the subscribe
 * UI state, and any other kind gives time-range chips for each package selection. Each chip's
 * click handler is an ActionInvoker built from a numeric code, the receiver and that chip's value.
 * It is remembered per receiver and value, so recomposition keeps the same handler instance.
 */
package app.ui.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.subscribe.SubscribeUiState
import app.subscribe.PackageSelection
import app.ui.compose.ActionInvoker
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel

@Composable
internal fun FlowRowScope.SubscribeChipsContent(
    kind: Int,
    source: Any,
    owner: Any,
): Unit {
    // Kind 0 needs a State of SubscribeUiState plus the view model. Any other kind needs a
    // PackageSelection plus a PackageSelection callback. A mismatch throws on the casts.
    when (kind) {
        0 -> {
            val uiState = source as State<SubscribeUiState>
            val viewModel = owner as SubscribeWaybillViewModel
            // Reads identifiedShippers and selectedShipper from the state's current value, so a
            // state change recomposes the chips; only a shipper equal to selectedShipper is shown
            // selected.
            uiState.value.identifiedShippers.forEach {
                ShipperChip(
                    name = it,
                    selected = uiState.value.selectedShipper == it,
                    onClick = remember(viewModel, it) { ActionInvoker(17, viewModel, it) },
                )
            }
        }

        else -> {
            val selection = source as PackageSelection
            val onOptionSelected = owner as (PackageSelection) -> Unit
            // Lists every PackageSelection entry in declaration order, marking only the entry
            // equal to the passed selection as selected.
            PackageSelection.entries.forEach {
                TimeFilterChip(
                    text = it.label,
                    selected = selection == it,
                    onClick = remember(onOptionSelected, it) { ActionInvoker(18, onOptionSelected, it) },
                )
            }
        }
    }
}
