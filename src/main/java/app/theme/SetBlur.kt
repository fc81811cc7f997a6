package app.theme

import androidx.datastore.preferences.core.edit
import app.user.UserDataKeys
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel

/**
 * setBlur
 * 将模糊值钳制在 0-100 范围内后保存到 DataStore。
 */
suspend fun BackgroundViewModel.setBlur(blur: Int) {
    // 将模糊值钳制在 0-100 范围内
    val coerced = blur.coerceIn(0, 100)
    // 将钳制后的值写入 DataStore 的 blurKey
    userManager.dataStore.edit {
        // Only values in 0..100 are stored; 250 becomes 100 and -10 becomes 0.
        it[UserDataKeys.blurKey] = coerced
    }
}
