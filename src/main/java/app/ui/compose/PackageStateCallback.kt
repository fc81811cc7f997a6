package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 聚合卡片里某一件的编辑回调：以编辑模式打开该件的编辑弹窗（各 kind 相同）。
 */
class PackageStateCallback(
    private val modeState: MutableState<*>,
    private val entityState: MutableState<*>,
    private val visibleState: MutableState<*>,
    private val kind: Int
) : (PackageEntity) -> Unit {
    override fun invoke(entity: PackageEntity) {
        EditPackageAction(entity, modeState, entityState, visibleState, 0).invoke()
    }
}
