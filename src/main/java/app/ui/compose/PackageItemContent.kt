/*
 * Renders one row of the picked-package list from an index into packages. It wraps
 * PickedListContent in SwipeActionGesture with a click action and a swipe action, and remember
 * caches both across recompositions. All the other states are passed straight through to those two
 * actions and to the content.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import app.ui.components.SwipeActionGesture

class PackageItemContent(val packages: List<AggregatedPackage>, val model: PickedViewModel, val selectedState: State<*>, val countState: State<*>, val expandedState: MutableState<*>, val menuState: MutableState<*>, val dialogState: MutableState<*>, val context: Context, val flowState: State<*>, val showDialog: MutableState<*>, val errorState: MutableState<*>, val loadingState: MutableState<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within packages, or this throws.
        val item = packages[index]
        // Rebuilt only when the item or model changes.
        val onClick = remember(item, model) {
            PackageClickAction(3, item, model)
        }
        // Keyed only on item, selectedState and countState, so swapping the expanded, menu or
        // dialog state objects alone keeps the old action.
        val onSwipe = remember(item, selectedState, countState) {
            PickedSwipeAction(item, selectedState, countState, expandedState, menuState, dialogState)
        }
        SwipeActionGesture(onClick, onSwipe) {
            PickedListContent(item, model, context, flowState, expandedState, showDialog, errorState, loadingState)
        }
    }
}
