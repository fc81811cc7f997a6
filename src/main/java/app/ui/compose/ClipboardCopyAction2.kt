/*
 * Zero-argument click handler that reads its three untyped constructor values according to
 * callbackType. Types 0 and 1 store a package into a selection state and raise a Boolean flag. Any
 * other type copies a package's pickup code to the system clipboard and reports it to
 * PendingViewModel.
 */
package app.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * 包裹相关的点击回调：选中包裹并打开对应弹窗，或把取件码复制到剪贴板。
 */
internal class ClipboardCopyAction2(
    private val textState: Any?,
    private val isVisible: Any?,
    private val onCopy: Any?,
    private val callbackType: Int
) : Function0<Unit> {
    /**
     * Each branch casts the fields to the types it expects, so values that don't match the chosen
     * callbackType throw ClassCastException when the handler runs.
     */
    override fun invoke() {
        when (callbackType) {
            0 -> {
                val selectedPkgState = isVisible as MutableState<AggregatedPackage?>
                val deletePackageStateLocal = onCopy as MutableState<Boolean>
                val selectedPackage = textState as AggregatedPackage
                // The package is stored before the flag is raised, so code that reacts to the flag
                // already finds the selection set.
                selectedPkgState.value = selectedPackage
                deletePackageStateLocal.value = true
            }
            1 -> {
                val selectedPkgState = isVisible as MutableState<PackageEntity?>
                val deleteConfirmState = onCopy as MutableState<Boolean>
                val selectedPackage = textState as PackageEntity
                selectedPkgState.value = selectedPackage
                deleteConfirmState.value = true
            }
            else -> {
                // Reached for every callbackType other than 0 or 1, for example 2; here textState
                // must be a Context, isVisible a PackageEntity and onCopy the view model.
                val manager = (textState as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val entity = isVisible as PackageEntity
                manager.setPrimaryClip(ClipData.newPlainText("取件码", entity.pickupCode))
                (onCopy as PendingViewModel).copyPickupCode(entity.pickupCode)
            }
        }
    }
}
