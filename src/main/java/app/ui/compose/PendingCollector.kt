package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * Suspends while forwarding each value of the room package cache's latest flow to
 * RoomCacheCollector.
 */
class PendingCollector(val model: PendingViewModel) {
    suspend operator fun invoke() {
        model.roomPackageCache.latest.collect(RoomCacheCollector(model, 0))
    }
}
