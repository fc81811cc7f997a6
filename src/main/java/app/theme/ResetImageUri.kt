/*
 * Deletes the saved background file and writes an empty imageUriKey, which is blank and so makes
 * BackgroundSettings.isActive false.
 */
package app.theme

import androidx.datastore.preferences.core.edit
import app.user.UserDataKeys
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel

/**
 * resetImageUri
 * 先调用 deleteSavedBackground，然后将 imageUriKey 重置为空字符串。
 */
suspend fun BackgroundViewModel.resetImageUri() {
    BackgroundViewModel.deleteSavedBackground(this)
    // 将 imageUri 重置为空字符串
    userManager.dataStore.edit {
        it[UserDataKeys.imageUriKey] = ""
    }
}
