/*
 * Writes the compact-mode flag to the DataStore first, so if that write throws, the view model's
 * state and message stay unchanged.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 设置紧凑模式开关
 */
suspend fun SimpleModeUpdate(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.userManager.dataStore.edit { it[UserManager.COMPACT_MODE] = enabled }
    viewModel.compactModeState.value = enabled
    viewModel.accountMessageState.value = if (enabled) "已开启紧凑模式" else "已关闭紧凑模式"
}
