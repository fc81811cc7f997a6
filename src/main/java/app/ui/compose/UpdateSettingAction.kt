/*
 * Sends one package-display key/value pair to the room repository and reports the result on the
 * view model's event channel. After a successful update it waits before calling
 * refreshWithInterval.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.delay

internal class UpdateSettingAction(
    private val vm: PendingViewModel,
    private val key: String,
    private val value: String,
) {
    suspend operator fun invoke() {
        when (val r = vm.roomRepository.updatePackageDisplay(key, value)) {
            is Resource.Success -> {
                vm.eventChannel.trySend("展示设置已更新")
                // delay is cancellable, so if the calling coroutine is cancelled during these 800
                // ms, the refresh is skipped.
                delay(800)
                vm.refreshWithInterval()
            }
            is Resource.Error -> vm.eventChannel.trySend(r.message ?: "更新失败")
            is Resource.Loading -> {}
        }
    }
}
