/*
 * Saves the floating-button visibility flag to the user's preference store, then mirrors it into
 * view-model state and posts a matching status message.
 */
package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.PreferenceBooleanWriter
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 设置悬浮按钮显示状态包装函数。
 */
suspend fun FloatingButtonToggle(viewModel: SettingsViewModel, show: Boolean) {
    viewModel.userManager.dataStore.edit(PreferenceBooleanWriter(show))
    viewModel.floatingButtonState.value = show
    viewModel.accountMessageState.value = if (show) "已开启首页悬浮按钮" else "已关闭首页悬浮按钮"
}
