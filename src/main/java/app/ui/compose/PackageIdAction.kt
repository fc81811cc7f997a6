package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * 按 packageId 创建 onClick lambda。
 *
 * @param kind 分支编号（各分支行为相同）
 * @param viewModel PendingViewModel 实例
 * @return 接受 PackageEntity 的高阶函数
 */
fun PackageIdAction(
    kind: Int,
    viewModel: PendingViewModel
): (PackageEntity) -> Unit {
    // Every kind, including unknown values, calls pickUpPackage with the entity's id, so kind
    // never changes behavior.
    return { pkg ->
        when (kind) {
            0 -> viewModel.pickUpPackage(pkg.id)
            1 -> viewModel.pickUpPackage(pkg.id)
            else -> viewModel.pickUpPackage(pkg.id)
        }
    }
}
