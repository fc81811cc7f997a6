/*
 * Suspends while collecting packageInfos, passing each emitted list to set with empty lists and
 * fixed placeholder callbacks.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

suspend fun PendingViewModel.collectPendingState() {
    packageInfos.collect { list ->
        set(list, emptyList(), emptyList(), { _, _ -> }, { _, _ -> }, false, { true }, { _, _, _ -> false }, { _, _ -> false })
    }
}
