/*
 * Turns the current selection into background image work. It filters the package list by the
 * selected ids, sets the share sheet flag and launches one of two tasks on the IO dispatcher. Each
 * task gets a ShareSheetAction to run when done.
 */
package app.ui.components

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Q_2
import kotlinx.coroutines.launch

/**
 * 筛选出已选中的包裹，并在 IO 线程中处理；mode 决定处理方式
 */
@OptIn(ExperimentalMaterial3Api::class)
class PackageSelectionAction(
    val packages: List<PackageEntity>,
    val context: Context,
    val selectedIds: MutableState<Set<Long>>,
    val showShareSheet: MutableState<Boolean>,
    val scope: Q_2,
    val shareSheetState: SheetState,
    val onShareComplete: () -> Unit,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Mode 0 runs ShareImageTask with a ShareSheetAction of mode 1, and every other value runs
        // PackagesImageSaver with mode 0.
        when (mode) {
            0 -> {
                val selectedPackages = packages.filter { it.id in selectedIds.value }
                val openSheetWhenDone = ShareSheetAction(showShareSheet, scope, selectedIds, shareSheetState, onShareComplete, 1)
                // With nothing selected, neither the sheet flag nor any task is touched, and Unit
                // is still returned.
                if (selectedPackages.isNotEmpty()) {
                    showShareSheet.value = true
                    // GlobalScope is used, so the work is not tied to the passed scope and is not
                    // cancelled with it.
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = ShareImageTask(context, selectedPackages, openSheetWhenDone)
                    )
                }
                return Unit
            }
            else -> {
                val selectedPackages = packages.filter { it.id in selectedIds.value }
                val openSheetWhenDone = ShareSheetAction(showShareSheet, scope, selectedIds, shareSheetState, onShareComplete, 0)
                if (selectedPackages.isNotEmpty()) {
                    showShareSheet.value = true
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = PackagesImageSaver(context, selectedPackages, openSheetWhenDone)
                    )
                }
                return Unit
            }
        }
    }
}
