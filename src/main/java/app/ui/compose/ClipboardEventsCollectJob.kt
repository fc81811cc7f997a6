/*
 * Coroutine body that feeds every clipboard detection event into one ClipboardEventCollector,
 * which shares the view models and Compose states passed in here.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope

class ClipboardEventsCollectJob(
    val detectionManager: ClipboardDetectionManager,
    val subscribeViewModel: SubscribeWaybillViewModel,
    val pendingViewModel: PendingViewModel,
    val checkState: MutableState<Boolean>,
    val waybillState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // collect suspends until the event flow ends or the coroutine is cancelled, so this call does
    // not return while detection is running.
    detectionManager.events.collect(
        ClipboardEventCollector(subscribeViewModel, pendingViewModel, checkState, waybillState)
    )
  }
}
