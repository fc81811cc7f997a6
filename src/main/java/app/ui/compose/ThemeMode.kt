package app.ui.compose

/**
 * 主题模式：浅色、深色、跟随系统。
 * Stored as the pair (darkMode, followSystemTheme) in UserManager.
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;

    companion object {
        /** Follow-system wins over the dark flag, as in SettingsThemeLoader. */
        fun fromValue(value: Pair<Boolean, Boolean>): ThemeMode {
            val (dark, followSystem) = value
            return if (followSystem) SYSTEM else if (dark) DARK else LIGHT
        }
    }
}
