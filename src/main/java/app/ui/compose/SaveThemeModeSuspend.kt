/*
 * Persists a theme choice as two booleans, dark and follow-system, in the user DataStore, then
 * publishes it to the view model.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.PreferenceBooleanPairWriter
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

class SaveThemeModeSuspend(
    private val theme: ThemeMode,
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        val isDark = theme == ThemeMode.DARK
        val isSystem = theme == ThemeMode.SYSTEM
        viewModel.userManager.dataStore.edit(PreferenceBooleanPairWriter(isDark, isSystem))
        // Runs only after the edit returns, so a failing write leaves the shown theme unchanged.
        viewModel.themeModeState.value = theme
    }
}
