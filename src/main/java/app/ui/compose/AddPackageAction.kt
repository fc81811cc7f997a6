/*
 * Saves one PackageEntity through the view model's repository as a single-item list, then reports
 * the outcome on the event channel with trySend, which does not suspend.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

internal class AddPackageAction(private val viewModel: PendingViewModel,
                       private val entity: PackageEntity) {
    suspend operator fun invoke() {
        val result = viewModel.packageRepository.saveLocalPackages(
            listOf(viewModel.run { entity.toPackageInfo() })
        )
        // Success also refreshes, but only while _inRoom is true; Error falls back to a generic
        // text when message is null; Loading does nothing.
        when (result) {
            is Resource.Success -> { viewModel.eventChannel.trySend("已添加"); if (viewModel._inRoom.value) viewModel.refreshWithInterval() }
            is Resource.Error -> { viewModel.eventChannel.trySend(result.message ?: "添加失败") }
            is Resource.Loading -> {}
        }
    }
}
