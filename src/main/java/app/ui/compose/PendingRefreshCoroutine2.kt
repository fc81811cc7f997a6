/*
 * Asks the pending view model's repository to sync packages, swallowing any Exception so a failed
 * sync does not reach the caller.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/** 调用仓库刷新（出错则忽略） */
class PendingRefreshCoroutine2(private val viewModel: PendingViewModel) {
    suspend fun run() {
        try {
            viewModel.packageRepository.syncPackages()
        } catch (e: Exception) {
            // 出错时忽略
        }
    }
}
