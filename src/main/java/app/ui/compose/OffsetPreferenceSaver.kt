/*
 * Writes the two offsets into the view model's DataStore in one edit transaction through
 * PreferenceFloatPairWriter; the values are fixed at construction.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.PreferenceFloatPairWriter
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/** 保存偏移量到 DataStore */
class OffsetPreferenceSaver(
    private val viewModel: PendingViewModel,
    private val offsetX: Float,
    private val offsetY: Float
) {
    suspend fun save() {
        viewModel.userManager.dataStore.edit { PreferenceFloatPairWriter(offsetX, offsetY)(it) }
    }
}
