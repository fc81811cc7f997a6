/*
 * Stores only the enabled flag through userManager; the image path is left unchanged.
 */
package app.theme

import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel

/**
 * setEnabled
 * 委托给 UserManager 保存启用状态。
 */
suspend fun BackgroundViewModel.setEnabled(enabled: Boolean) {
    userManager.setCustomBackgroundEnabled(enabled)
}
