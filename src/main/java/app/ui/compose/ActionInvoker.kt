/*
 * Runs one small UI action chosen by the integer id, casting the two captured values to the types
 * that branch expects. Depending on the branch, it updates Compose state, calls a view model,
 * reads or writes the clipboard, or passes a value on to a callback, and then returns Unit. Any id
 * without its own branch treats both values as no-argument callbacks and runs first, then second.
 * An id paired with values of the wrong types fails with a ClassCastException only when the action
 * is invoked.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.data.model.Shipper
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.launch
import room.InRoom
import app.subscribe.PackageSelection
import app.subscribe.SubscribeUiState
import app.subscribe.SubscribeWaybillAction

/** Runs one of several small actions, chosen by [id], on the two captured values. */
class ActionInvoker(val id: Int, val first: Any?, val second: Any?) :
    Function0<Any?> {
  override fun invoke(): Any? {
    when (id) {
      0 -> {
        val launchUiCallback = second as MutableState<Boolean>
        // The flag is cleared before the deletion starts, so the UI reacts at once rather than
        // after the coroutine finishes.
        launchUiCallback.value = false
        val context = first as PickedViewModel
        // Launching in viewModelScope ties the deletion to the view model's lifetime instead of
        // the composition's.
        context.viewModelScope.launch { DeleteOwnPackagesLambda(context).invoke() }
        return Unit
      }

      1 -> {
        (second as MutableState<CommonPickupStation?>).value = first as CommonPickupStation
        return Unit
      }

      2 -> {
        (first as Function1<String, Unit>).invoke(
            (second as MutableState<String>).value.trim()
        )
        return Unit
      }

      3 -> {
        (first as ClipboardManager).setText(AnnotatedString((second as InRoom).roomInfo.roomCode))
        return Unit
      }

      14 -> {
        val clipboard = first as ClipboardManager
        (second as MutableState<String>).value = clipboard.getText()?.text ?: ""
        return Unit
      }

      15 -> {
        val uiState = first as SubscribeWaybillViewModel
        // The whole UI state is reset to its defaults before the second callback runs.
        uiState._uiState.value = SubscribeUiState()
        (second as Function0<Unit>).invoke()
        return Unit
      }

      16 -> {
        // Once a carrier has been identified, the action submits the waybill; otherwise it runs a
        // search first.
        val isRecognized = (second as State<SubscribeUiState>).value.isIdentified
        val context = first as SubscribeWaybillViewModel
        if (isRecognized) {
          val state = context._uiState.value
          val input = state.waybillNumber.trim()
          // Input made only of spaces trims to "" and shows a toast instead of submitting.
          if (input.isBlank()) {
            context.showToast("请输入运单号")
          } else if (state.selectedShipper != null) {
            context.viewModelScope.launch { SubscribeWaybillAction(context, input, state.selectedShipper, state) }
          } else {
            context.showToast("请先识别快递公司")
          }
        } else {
          context.search()
        }
        return Unit
      }

      17 -> {
        val model = first as SubscribeWaybillViewModel
        val shipper = second as Shipper

        // The compare-and-set loop retries whenever another writer changed the state between the
        // read and the write, so a concurrent update is not overwritten.
        while (true) {
          val value = model._uiState.value
          if (model._uiState.compareAndSet(value, value.copy(selectedShipper = shipper))) {
            break
          }
        }
        return Unit
      }

      18 -> {
        (first as Function1<PackageSelection, Unit>).invoke(second as PackageSelection)
        return Unit
      }

      19 -> {
        (first as Function1<PaymentBusiness, Unit>).invoke(second as PaymentBusiness)
        return Unit
      }

      else -> {
        (first as Function0<Unit>).invoke()
        (second as Function0<Unit>).invoke()
        return Unit
      }
    }
  }
}
