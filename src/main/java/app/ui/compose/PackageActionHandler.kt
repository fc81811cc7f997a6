/*
 * Acts as a function object that dispatches on pageKey. Keys 0 and 1 both cast the input to
 * PackageEntity and the target to PickedViewModel, then mark the package by its id. Any other key
 * treats the input as a String and stores it in a MutableState<String>. A mismatched type throws
 * ClassCastException.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * 按 pageKey 分派的回调：标记包裹，或保存消息文本
 */
class PackageActionHandler(
    private val viewModel: Any,
    private val pageKey: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (pageKey) {
            0 -> {
                val packageEntity = input as PackageEntity
                val vm = viewModel as PickedViewModel
                vm.pickUpPackage(packageEntity.id)
            }

            1 -> {
                val packageEntity = input as PackageEntity
                val vm = viewModel as PickedViewModel
                vm.pickUpPackage(packageEntity.id)
            }

            else -> {
                val message = input as String
                @Suppress("UNCHECKED_CAST")
                val vm = viewModel as MutableState<String>
                val parsedDate = dateFormat
                // Writing to the MutableState updates the text held by whoever owns that state.
                vm.value = message
            }
        }
    }
}
