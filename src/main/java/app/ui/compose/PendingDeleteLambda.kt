package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.CoroutineScope

class PendingDeleteLambda(
    val viewModel: PendingViewModel,
    val itemKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marking the key before the request lets the row show that the delete is in progress.
        // The finally below clears the mark afterwards, whatever the result.
        viewModel.selectedIds.value = viewModel.selectedIds.value + itemKey
        try {
            when (val res = viewModel.packageRepository.deletePackage(itemKey)) {
                is Resource.Success -> {
                    viewModel.eventChannel.trySend("已删除")
                    if (viewModel._inRoom.value) viewModel.roomPackageCache.removePackageLocally(itemKey)
                    // The 800 ms pause keeps the marked state visible alongside the message before it
                    // is cleared.
                    kotlinx.coroutines.delay(800)
                }
                is Resource.Error -> {
                    viewModel.eventChannel.trySend(res.message ?: "删除失败，将在网络恢复后自动同步")
                    kotlinx.coroutines.delay(800)
                }
                is Resource.Loading -> { }
            }
        } finally {
            viewModel.selectedIds.value = viewModel.selectedIds.value - itemKey
        }
    }
}
