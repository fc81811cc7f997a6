/*
 * Saves the aggregate-display flag to the data store, then mirrors it into view model state with a
 * matching status message.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.AggregateDisplayEdit
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

class SettingsAggregateSaver(val model: SettingsViewModel, val enabled: Boolean) {
    suspend fun save() {
        // State and message change only after the edit returns; if the edit throws, neither is
        // updated.
        model.userManager.dataStore.edit(AggregateDisplayEdit(enabled))
        model.aggregateDisplayState.value = enabled
        model.accountMessageState.value = if (enabled) "已开启聚合显示" else "已关闭聚合显示"
    }
}
