/*
 * Copies the stored theme, clipboard, floating button, aggregation and compact settings from the
 * user manager into the model's state holders.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

internal class SettingsThemeLoader(
    private val model: SettingsViewModel,
) {
    suspend fun load() {
        val um = model.userManager
        val (dark, follow) = um.getDarkModeSettings()
        // Following the system takes priority over the dark flag. For example, dark=true with
        // follow=false gives DARK.
        model.themeModeState.value = if (follow) ThemeMode.SYSTEM else if (dark) ThemeMode.DARK else ThemeMode.LIGHT
        model.clipboardDetectionState.value = um.isClipboardDetectionEnabled()
        model.floatingButtonState.value = um.isFloatingAddButtonShown()
        val (aggregateDisplay, aggregateType) = um.getAggregateSettings()
        model.aggregateDisplayState.value = aggregateDisplay
        model.aggregateTypeState.value = aggregateType
        model.compactModeState.value = um.isCompactMode()
    }
}
