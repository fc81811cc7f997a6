/*
 * Copies every value from pendingRecognize, null included, into pkgId, and suspends for as long as
 * the flow keeps emitting.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

@Suppress("UNCHECKED_CAST")
suspend fun pendingCollectLambda(viewModel: PendingViewModel, pkgId: MutableState<String?>) {
    viewModel.pendingRecognize.collect(object : kotlinx.coroutines.flow.FlowCollector<String?> {
        override suspend fun emit(value: String?) { pkgId.value = value }
    })
}
