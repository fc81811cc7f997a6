package app.theme

import androidx.datastore.preferences.core.edit
import app.user.UserDataKeys
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel

/**
 * setCardOpacity
 * 将透明度钳制在 0-100 范围内后保存到 DataStore。
 */
suspend fun BackgroundViewModel.setCardOpacity(opacity: Int) {
    // 将透明度值钳制在 0-100 范围内
    val coerced = opacity.coerceIn(0, 100)
    // 将钳制后的值写入 DataStore 的 opacityKey
    userManager.dataStore.edit {
        // Only values in 0..100 are stored; 150 becomes 100 and -5 becomes 0.
        it[UserDataKeys.opacityKey] = coerced
    }
}
