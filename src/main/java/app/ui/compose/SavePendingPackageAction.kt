/*
 * Saves an edited pending package through the view model's package repository and reports the
 * result on its event channel. On success it also calls refreshWithInterval. Because invoke
 * suspends, it must run inside a coroutine.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

internal class SavePendingPackageAction(
    private val vm: PendingViewModel,
    private val entity: PackageEntity,
) {
    suspend operator fun invoke() {
        // run puts the view model in scope so that toPackageInfo, which is declared there,
        // resolves for the entity.
        val info = vm.run { entity.toPackageInfo() }
        // Loading is treated as a no-op, so nothing is sent for it.
        when (val result = vm.packageRepository.updatePackage(info)) {
            is Resource.Success -> {
                vm.eventChannel.trySend("保存成功")
                vm.refreshWithInterval()
            }
            is Resource.Error -> vm.eventChannel.trySend(result.message ?: "保存失败")
            is Resource.Loading -> {}
        }
    }
}
