/*
 * Runs one of several UI actions, chosen by an integer kind, from four untyped captured slots
 * whose meaning changes with the kind. The constructors only fill the slots. invoke casts them
 * back to the types its branch expects, so each kind must be paired with the matching argument
 * order, or a ClassCastException is thrown when the callback runs. Branches either write Compose
 * state directly or launch work on a coroutine scope. Kinds 0 to 4 and 6 have their own branch,
 * and every other kind, including 5, falls through to the sheet-hide branch.
 */
package app.ui.compose

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.ActionType
import app.ui.components.sheetHideEffect2
import app.ui.components.dismissSheet
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionCallback : Function0<Any?> {
    constructor(kind: Int, target: Any?, stateA: Any?, stateB: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.stateA = stateA
        this.stateB = stateB
        this.extra = extra
    }

    /**
     * This constructor always sets kind to 2, so its four states line up with the flag,
     * action-type, selection and visibility slots of that branch.
     */
    constructor(stateA: MutableState<*>, stateB: MutableState<*>, extra: MutableState<*>, target: MutableState<*>) {
        this.kind = 2
        this.stateA = stateA
        this.stateB = stateB
        this.extra = extra
        this.target = target
    }

    /**
     * Puts the ViewModel in target, which suits the branches that cast target to a view model (1
     * and 3), with extra holding the item to delete.
     */
    constructor(viewModel: ViewModel, extra: Any?, stateA: MutableState<*>, stateB: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = viewModel
        this.extra = extra
        this.stateA = stateA
        this.stateB = stateB
    }

    private val kind: Int

    private val target: Any?

    private val stateA: Any?

    private val stateB: Any?

    private val extra: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Kind 0 stores target as the chosen string, raises the flag in stateB and clears the
        // value held in extra.
        0 -> {
            (stateA as MutableState<String>).value = target as String
            (stateB as MutableState<Boolean>).value = true
            (extra as MutableState<Any?>).value = null
        }
        1 -> {
            (stateA as MutableState<Boolean>).value = false
            // Closes the dialog flag first, then collects every id in the aggregated package so
            // they are deleted as one batch.
            val pkgs = (extra as AggregatedPackage).packages
            val ids = pkgs.map { it.id }
            val viewModel = target as PendingViewModel
            // The batch delete runs in viewModelScope and outlives this call, while the selection
            // in stateB is cleared at once without waiting for it.
            viewModel.viewModelScope.launch(block = BatchDeletePendingLambda(viewModel, ArrayList(ids)))
            (stateB as MutableState<Any?>).value = null
        }
        // Kind 2 switches to add mode: it lowers the flag through setFlag, sets ActionType.ADD,
        // clears the selection and then shows the target through setVisible.
        2 -> {
            setFlag(stateA as MutableState<Boolean>, false)
            (stateB as MutableState<ActionType>).value = ActionType.ADD
            (extra as MutableState<Any?>).value = null
            setVisible(target as MutableState<Boolean>, true)
        }
        3 -> {
            (stateA as MutableState<Boolean>).value = false
            // Only the single entity id is captured before launching, so this branch deletes one
            // picked package.
            val id = (extra as PackageEntity).id
            val viewModel = target as PickedViewModel
            viewModel.viewModelScope.launch { DeletePickedPackageAction(viewModel, id) }
            (stateB as MutableState<Any?>).value = null
        }
        // Kind 4 opens the editor: the nullable station in target becomes the edited item, the
        // mode switches to EDIT and the flag in extra is raised.
        4 -> {
            (stateA as MutableState<CommonPickupStation?>).value = target as CommonPickupStation?
            (stateB as MutableState<ActionType>).value = ActionType.EDIT
            ((extra as MutableState<Boolean>)).value = true
        }
        // Kind 6 passes the slots to dismissSheet in the order scope, flag, sheet state, finish
        // callback.
        6 -> dismissSheet(
            target as CoroutineScope,
            stateA as MutableState<Boolean>,
            stateB as SheetState,
            extra as () -> Unit,
        )
        else -> {
            (target as CoroutineScope).launch { sheetHideEffect2(stateA as SheetState) }
                .invokeOnCompletion { DispatchingCallback(25, stateB as SubscribeWaybillViewModel, extra as () -> Unit)(it) }
            // The else branch hides the sheet and, once that job completes normally or by
            // cancellation, hands the completion cause to a kind-25 DispatchingCallback. The
            // explicit Unit gives the branch a value like the others.
            Unit
        }
    }
}
