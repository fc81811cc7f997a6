/*
 * A no-argument callback bound to one package and one view model, where the kind picks the action:
 * kind 0 toggles the package id in the selected ids, and every other kind asks the model to pick
 * the package up.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

class PackageToggleAction(
    private val model: PickedViewModel,
    private val entity: PackageEntity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = entity.id
                // A new collection is assigned rather than changed in place, so observers see a
                // new value; for example, with {3} selected, id 3 gives {} and id 5 gives {3, 5}.
                model.selectedIds.value = if (id in model.selectedIds.value) {
                    model.selectedIds.value - id
                } else {
                    model.selectedIds.value + id
                }
            }

            1 -> {
                val id = entity.id
                model.pickUpPackage(id)
            }

            else -> {
                val id = entity.id
                model.pickUpPackage(id)
            }
        }
    }
}
