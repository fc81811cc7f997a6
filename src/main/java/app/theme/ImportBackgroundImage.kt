/*
 * Replaces the stored background image with a saved copy of the picked Uri and reports the result
 * through the callback. The old file is deleted first, and then the path of the file returned by
 * saveBackground is written to imageUriKey. A null file or an exception removes the key instead
 * and reports false. On an exception, the callback's second argument carries the error message
 * rather than a path.
 */
package app.theme

import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.user.UserDataKeys
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel

/**
 * importBackgroundImage
 * 先调用 deleteSavedBackground，再调用 saveBackground 获取新文件，
 * 若成功则将路径存入 imageUriKey，并通过 callback 返回状态和路径。
 */
suspend fun BackgroundViewModel.importBackgroundImage(
    uri: Uri,
    callback: (Boolean, String?) -> Unit
) {
    try {
        BackgroundViewModel.deleteSavedBackground(this)

        // 委托到 saveBackground 进行实际的文件保存操作
        BackgroundViewModel.saveBackground(this, uri)?.let { savedFile ->
            // 将已保存的文件绝对路径写入 imageUriKey
            userManager.dataStore.edit {
                it[UserDataKeys.imageUriKey] = savedFile.absolutePath
            }
            // 回调成功并返回文件绝对路径
            callback(true, savedFile.absolutePath)
        } ?: run {
            userManager.dataStore.edit { it.remove(UserDataKeys.imageUriKey) }
            // savedFile 为 null 时，回调失败（空路径）
            callback(false, null)
        }
    } catch (e: Exception) {
        // 捕获异常，打印堆栈并回调错误信息
        e.printStackTrace()
        // runCatching stops a failing key removal from skipping the callback below.
        runCatching { userManager.dataStore.edit { it.remove(UserDataKeys.imageUriKey) } }
        callback(false, e.message)
    }
}
