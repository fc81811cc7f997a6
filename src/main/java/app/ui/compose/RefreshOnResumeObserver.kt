/*
 * Listens for lifecycle events and ignores all but ON_RESUME. On each resume it launches a silent
 * refresh of either the pending or the picked view model, unless the first resume is being skipped
 * or the last refresh was too recent. The first resume clears the shared skipFirstResume flag, so
 * every later resume goes on to the interval check.
 */
package app.ui.compose

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import kotlinx.coroutines.launch

/**
 * ON_RESUME 时触发静默刷新：[skipFirstResume] 为 true 时只清除标记，
 * 距上次刷新不足刷新间隔时也跳过。kind 为 0 时针对 [PendingViewModel]，否则针对 [PickedViewModel]。
 */
internal class RefreshOnResumeObserver(
    private val viewModel: ViewModel,
    private val skipFirstResume: MutableState<Boolean>,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any kind other than 0 is treated as picked. The viewModel must match kind, or the cast
        // throws.
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (skipFirstResume.value) skipFirstResume.value = false
                    else {
                        val vm = viewModel as PendingViewModel
                        // Example: with a 30000 ms interval and a refresh 12000 ms ago, delta is
                        // below required, so nothing launches and the log reports 30 seconds.
                        val delta = System.currentTimeMillis() - vm.lastRefreshTime
                        val required = vm.refreshIntervalMillis
                        if (delta < required) {
                            Log.d("PendingViewModel", "静默刷新跳过：距离上次刷新不足 ${required/1000} 秒")
                        } else vm.viewModelScope.launch { PendingRefresher(vm, this)() }
                    }
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (skipFirstResume.value) skipFirstResume.value = false
                    else {
                        val vm = viewModel as PickedViewModel
                        // Same check as the pending branch, but it reads lastRefreshMillis
                        // instead.
                        val delta = System.currentTimeMillis() - vm.lastRefreshMillis
                        val required = vm.refreshIntervalMillis
                        if (delta < required) {
                            Log.d("PickedViewModel", "静默刷新跳过：距离上次刷新不足 ${required/1000} 秒")
                        } else vm.viewModelScope.launch { PickedRefresher(vm, this)() }
                    }
                }
            }
        }
    }
}
