package app.ui.compose

import androidx.datastore.preferences.core.edit
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

/**
 * 设置剪切板侦测开关（ClipboardDetectionManager 读取）
 */
suspend fun ClipboardDetectUpdate(viewModel: SettingsViewModel, enabled: Boolean) {
    viewModel.userManager.dataStore.edit { it[UserManager.CLIPBOARD_DETECTION] = enabled }
    viewModel.clipboardDetectionState.value = enabled
    viewModel.accountMessageState.value = if (enabled) "已开启剪切板侦测" else "已关闭剪切板侦测"
}
