/*
 * Renders one picked package card and wires three gestures to action objects. A long press on the
 * outer modifier runs LongClickAction with the view model. A tap there runs ItemMenuAction with
 * the caller-owned pressed, expanded and menu states. The card's own onClick runs ClickAction.
 * Because the states are passed in, each handler changes the caller's state, not a local copy.
 */
package app.ui.compose

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

class PickedItemContent(
    private val entity: PackageEntity,
    private val viewModel: PickedViewModel,
    private val selected: State<Boolean>,
    private val pressed: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val modifier5 = Modifier
        // Reading the State here subscribes this composition, so a selection change recomposes the
        // card.
        val selected = this.selected.value
        // Remembered so one interaction source survives recompositions; with indication null,
        // presses draw no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val combinedClickable = modifier5.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = {
                LongClickAction(viewModel).invoke()
            },
            onClick = {
                ItemMenuAction(
                    packageEntity = entity,
                    pressedState = pressed,
                    expandedState = expandedState,
                    menuState = menuState
                ).invoke()
            }
        )
        pickedPackageCard(
            entity,
            selected,
            modifier = combinedClickable,
            onClick = {
                ClickAction(
                    viewModel = viewModel,
                    entity = entity
                ).invoke()
            }
        )
    }
}
