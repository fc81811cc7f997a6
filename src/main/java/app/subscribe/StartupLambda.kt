/*
 * Asks the view model's package repository to sync packages, suspending until that call returns.
 */
package app.subscribe

import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel

class StartupLambda(
    private val viewModel: SubscribeWaybillViewModel,
) {
    suspend operator fun invoke() {
        viewModel.packageRepository.syncPackages()
    }
}
