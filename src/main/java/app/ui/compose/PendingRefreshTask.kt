/*
 * Syncs packages from the repository, and any exception from the sync is caught here.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

suspend fun PendingRefreshTask(viewModel: PendingViewModel) {
    try {
        viewModel.packageRepository.syncPackages()
    } catch (e: Exception) {
    }
}
