/*
 * Renders one row of a lazy list of pending packages, reading the item at the given index as an
 * AggregatedPackage or a PackageEntity depending on branch. Each row is wrapped in a
 * SwipeActionGesture. Swiping left runs an action built around the view model, and swiping right
 * runs a ClipboardCopyAction2 that shares the expanded and pending states. The state holders are
 * passed through unchanged, so every row built by one instance writes to the same states.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.components.SwipeActionGesture
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

class PendingItemsLambda(
    private val items: List<Any>,
    private val viewModel: PendingViewModel,
    private val expandedState: MutableState<Any?>,
    private val pendingState: MutableState<Boolean>,
    private val context: Context,
    private val countState: State<Boolean>,
    private val selectedState: MutableState<Any?>,
    private val onDelete: MutableState<Any?>,
    private val onOpen: MutableState<Boolean>,
    private val branch: Int,
) {
    // branch 0 renders aggregated packages, any other value single package entities
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
                    when (branch) {
        0 -> {
                // The cast throws if the list holds another type, so items must match the branch
                // value given at construction.
                val pkg = items[index] as AggregatedPackage
                // Keyed on both the package and the view model, so a recycled row showing a
                // different package gets a new action instead of one bound to the old package.
                val actionView = remember(pkg, viewModel) { PendingActionLambda(pkg, viewModel) }
                // The trailing 0 here and 1 in the other branch are the only arguments that tell
                // ClipboardCopyAction2 which item kind it received.
                val clickView = remember(pkg) { ClipboardCopyAction2(pkg, expandedState, pendingState, 0) }
                SwipeActionGesture(
                    onSwipeLeft = { actionView() },
                    onSwipeRight = clickView
                ) {
                    // The content composable is invoked directly with the current composer, inside
                    // the gesture's content slot.
                    PendingContentLambda(pkg, viewModel, context, countState, selectedState, onDelete, onOpen).invoke(currentComposer, 0)
                }
            }
        else -> {
                val pkg = items[index] as PackageEntity
                val actionView = remember(viewModel, pkg) { PackageActionLambda2(viewModel, pkg, 0) }
                val clickView = remember(pkg) { ClipboardCopyAction2(pkg, expandedState, pendingState, 1) }
                SwipeActionGesture(
                    onSwipeLeft = actionView,
                    onSwipeRight = clickView
                ) {
                    PendingContentLambda(pkg, context, viewModel, countState, selectedState, onDelete, onOpen).invoke(currentComposer, 0)
                }
            }
    }
    }
}
