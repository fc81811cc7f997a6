/*
 * Binds a view model, a package entity and a kind into a zero-argument callback; kinds 0 and 1
 * both call pickUpPackage with the entity id.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.launch

class PackageActionLambda2(val model: PendingViewModel, val entity: PackageEntity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> model.pickUpPackage(entity.id)
            1 -> model.pickUpPackage(entity.id)
            else -> {
                // Any other kind runs PendingDeleteLambda as a coroutine in the view model's
                // scope, passing the entity id.
                model.viewModelScope.launch(block = PendingDeleteLambda(model, entity.id))
            }
        }
    }

}
