package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel

// Flags loading while packages sync; sync failures are ignored
internal suspend fun StatsViewModel.statsRefreshAction() {
    loadingFlag.value = true
    // The finally block clears the flag after success, failure or cancellation.
    try {
        packageRepository.syncPackages()
    } catch (e: Exception) {
    } finally {
        loadingFlag.value = false
    }
}
