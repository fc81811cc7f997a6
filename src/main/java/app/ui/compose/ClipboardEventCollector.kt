/*
 * Responds to clipboard detection events. A detected waybill number is checked against the
 * existing subscriptions and offered to the UI only if it is new, while an added-packages event
 * refreshes the pending list.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionEvent
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.flow.FlowCollector

class ClipboardEventCollector(
    val subscribeViewModel: SubscribeWaybillViewModel,
    val pendingViewModel: PendingViewModel,
    val checkState: MutableState<Boolean>,
    val waybillState: MutableState<String?>,
) : FlowCollector<ClipboardDetectionEvent> {
  override suspend fun emit(`value`: ClipboardDetectionEvent) {
    if (`value` is ClipboardDetectionEvent.WaybillDetected) {
      val candidate = `value`.waybillNumber
      // checkState is true only while checkSubscribed is suspended, so the UI can show a check in
      // progress.
      checkState.value = true

      val isSubscribed = subscribeViewModel.checkSubscribed(candidate)

      checkState.value = false

      // A number that is already subscribed leaves waybillState unchanged.
      if (!isSubscribed) {
        waybillState.value = candidate
      }
    } else if (`value` is ClipboardDetectionEvent.PackagesAdded) {
      pendingViewModel.refreshWithInterval()
    }
  }
}
