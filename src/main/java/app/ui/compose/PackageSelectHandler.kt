/*
 * Callback that takes a chosen PackageEntity, stores it in the selection state and then sets the
 * Boolean state to true; both callbackType branches perform the same two writes.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 选中包裹的回调：记录所选包裹，并把对应的开关状态置为 true。
 */
internal class PackageSelectHandler(
    private val onSelectMutableState: androidx.compose.runtime.MutableState<com.qualevio.pickuppartnerandroid.data.local.PackageEntity?>,
    private val exportExpandedMutableState: androidx.compose.runtime.MutableState<Boolean>,
    private val callbackType: Int
) : (PackageEntity) -> Unit {
    override fun invoke(pkg: PackageEntity) {
        when (callbackType) {
            0 -> {
                onSelectMutableState.value = pkg
                exportExpandedMutableState.value = true
            }
            else -> {
                onSelectMutableState.value = pkg
                exportExpandedMutableState.value = true
            }
        }
    }
}
