package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

internal class SettingsThemeLoader(
    private val model: SettingsViewModel,
) {
    suspend fun load() {
        val um = model.userManager
        val (dark, follow) = um.getDarkModeSettings()
        // Follow-system takes priority over the dark flag: follow=true gives SYSTEM even when dark
        // is also true.
        model.themeModeState.value = if (follow) ThemeMode.SYSTEM else if (dark) ThemeMode.DARK else ThemeMode.LIGHT
        model.pushState.value = um.isClipboardDetectionEnabled()
        model.vibrateState.value = um.isFloatingAddButtonShown()
        val (sound, station) = um.getAggregateSettings()
        model.soundState.value = sound
        model.defaultAddressState.value = station
        model.compactModeState.value = um.isCompactMode()
    }
}
