/*
 * Passes each latest room package cache value to the kind-0 collector.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

suspend fun PickedCollectTask(viewModel: PickedViewModel) {
    viewModel.roomPackageCache.latest.collect(RoomCacheCollector2(viewModel, 0))
}
