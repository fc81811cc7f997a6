/*
 * Wraps a click action as a no-argument function whose effect is picked by kind: toggling the
 * selected package, toggling the expanded key, or picking up packages of an aggregated package.
 * owner and payload hold the objects each kind casts to.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/** 按 kind 分派的无参回调 */
class PendingActionLambda(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : Function0<Any?> {

    /**
     * Builds kind 2, with the view model as owner and the package as payload.
     */
    constructor(pkg: AggregatedPackage, viewModel: PendingViewModel) : this(2, viewModel, pkg)

    /**
     * owner and payload must be the types this kind expects, or the cast throws
     * ClassCastException; any kind outside 0 to 3 does nothing.
     */
    override fun invoke(): Any? = when (kind) {
        // Toggles selection: the item's key is set, or cleared when it is already selected.
        0 -> {
            val viewModel = owner as PendingViewModel
            val outer = payload as IndexedItem<*>
            // 再次点击同一项时取消选中
            viewModel._selectedPackageId.value =
                if (viewModel._selectedPackageId.value == outer.key) null else outer.key
            Unit
        }
        // Same toggle pattern for the expanded key, so at most one key is expanded at a time.
        1 -> {
            val viewModel = owner as PendingViewModel
            val key = payload as String
            // 再次点击同一项时收起
            viewModel.expandedKeyFlow.value = if (viewModel.expandedKeyFlow.value == key) null else key
            Unit
        }
        // Only PENDING packages are picked up, each by its own call.
        2 -> {
            val viewModel = owner as PendingViewModel
            val aggregated = payload as AggregatedPackage
            val pending = aggregated.packages.filter { pkg ->
                pkg.status == PackageStatusType.PENDING
            }
            pending.forEach { pkg ->
                viewModel.pickUpPackage(pkg.id)
            }
        }
        // Here owner and payload swap roles against kind 2, and every package is picked up
        // whatever its status.
        3 -> {
            val outer = owner as AggregatedPackage
            val viewModel = payload as PickedViewModel
            for (pkg in outer.packages) {
                val pending = pkg.id
                viewModel.pickUpPackage(pending)
            }
            Unit
        }
        else -> Unit
    }
}
