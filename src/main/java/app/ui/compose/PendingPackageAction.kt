/*
 * Handles a confirm click in a pending package's dialog: every kind hides the dialog and launches
 * work for the captured package id in the view model's scope. Kind 0 saves the selected user ids
 * as a comma-joined visibility setting; any other kind launches a delete of the package and clears
 * the selection.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

class PendingPackageAction(
    private val viewModel: PendingViewModel,
    private val packageEntity: PackageEntity,
    private val dialogVisible: MutableState<Boolean>,
    private val selectedUserIds: MutableState<Set<String>?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val formatter = dateFormat
                dialogVisible.value = false
                // In kind 0 the selection must be non-null or this throws; for example, {"a","b"}
                // becomes "a,b".
                val visibleUserIdsStr = selectedUserIds.value!!.joinToString(",")
                val pkgId = packageEntity.id
                viewModel.viewModelScope.launch { UpdateSettingAction(viewModel, pkgId, visibleUserIdsStr)() }
            }
            else -> {
                val formatter = dateFormat
                dialogVisible.value = false
                val pkgId = packageEntity.id
                viewModel.viewModelScope.launch(block = PendingDeleteLambda(viewModel, pkgId))
                selectedUserIds.value = null
            }
        }
    }
}
