/*
 * Suspends to read the stored token, discards it, then switches the view model's debug flag on.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel

class SettingsLoadAction(private val model: SettingsViewModel) {
    suspend operator fun invoke() {
        model.userManager.getToken()
        model._debugEnabled.value = true
    }
}
