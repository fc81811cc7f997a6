/*
 * Holds the custom-background settings in a state flow that starts from BackgroundSettings
 * defaults, and launches BackgroundSettingsCollector in viewModelScope on creation. The companion
 * helpers handle the image file on disk: saveBackground copies a picked content URI into the app's
 * files directory, and deleteSavedBackground removes the file whose path UserManager stores.
 */
package com.qualevio.pickuppartnerandroid.ui.theme

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.BackgroundSettings
import app.theme.BackgroundSettingsCollector
import app.user.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义背景 ViewModel：背景图片、模糊度、卡片不透明度与开关。
 * The setters are the extension functions in app/theme (setEnabled, setBlur, ...).
 */
@HiltViewModel
class BackgroundViewModel @Inject constructor(
    val userManager: UserManager,
    @ApplicationContext private val context: Context
) : ViewModel() {

    val _backgroundSettings = MutableStateFlow(BackgroundSettings())
    val backgroundSettings = _backgroundSettings.asStateFlow()

    init {
        viewModelScope.launch { BackgroundSettingsCollector() }
    }

    companion object {
        /** 删除之前保存的背景图片文件 */
        suspend fun deleteSavedBackground(vm: BackgroundViewModel) {
            val path = vm.userManager.getCustomBackgroundImage()
            // A blank stored path means there is nothing to delete; the delete runs on the IO
            // dispatcher and its result is ignored.
            if (path.isNotBlank()) withContext(Dispatchers.IO) { File(path).delete() }
        }

        /** 把选中的图片复制到应用私有目录，返回保存的文件；读取失败时返回 null */
        suspend fun saveBackground(vm: BackgroundViewModel, uri: Uri): File? = withContext(Dispatchers.IO) {
            // The current time in the name gives each save a new file name, and the .jpg suffix is
            // used whatever the source format.
            val file = File(vm.context.filesDir, "custom_background_${System.currentTimeMillis()}.jpg")
            // If the stream is null, the result is null and no file is written; otherwise use
            // closes both streams after the copy.
            vm.context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file
            }
        }
    }
}
