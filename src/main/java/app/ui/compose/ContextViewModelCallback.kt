package app.ui.compose

import android.content.Context
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * 聚合卡片里某一件的复制回调：把该件取件码复制到剪贴板（各 kind 相同）。
 */
class ContextViewModelCallback(
    private val context: Context,
    private val viewModel: PendingViewModel,
    private val kind: Int
) : (PackageEntity) -> Unit {
    override fun invoke(entity: PackageEntity) {
        ClipboardCopyAction2(context, entity, viewModel, 2).invoke()
    }
}
