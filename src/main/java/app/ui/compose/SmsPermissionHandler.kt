/*
 * Handles the auto-recognition switch being turned on or off. Turning it on first collects the SMS
 * permissions, plus notifications on Android 13 and later. If any of them is not yet granted, it
 * sends the whole set to the permission launcher, whose result handler decides what happens next.
 * If all are granted, it enables the setting directly. Turning the switch off always disables the
 * setting through the view model and never checks permissions.
 */
package app.ui.compose

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * SMS 权限处理 Lambda
 *
 * 处理自动识别开关切换时的权限请求逻辑。
 * - 开启开关：检查 SMS 和通知权限，有未授权的则请求，全部已授权则直接更新状态
 * - 关闭开关：在 viewModelScope 中关闭自动识别
 */
class SmsPermissionHandler(
    private val smsPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val showPermissionDeniedDialog: MutableState<Boolean>,
    private val permissionDeniedPermanently: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        if (enable) {
            // The list is mutable so that the notification permission can be added depending on
            // the platform version.
            val smsPermissions = mutableListOf(
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS
            )
            // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so it is
            // checked and requested only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                smsPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            // A single missing permission is enough to trigger a request.
            val needRequest = smsPermissions.any {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            // The launcher's result handler enables the switch or shows the guide.
            if (needRequest) {
                // The full list is requested, including permissions already granted, so the result
                // map covers every permission checked here.
                smsPermissionLauncher.launch(smsPermissions.toTypedArray())
            } else {
                // The setting is written in viewModelScope, so the update is tied to the view
                // model's lifetime and not to this click.
                viewModel.viewModelScope.launch {
                    viewModel.setAutoRecognizeEnabled(true)
                }
            }
        } else {
            // Disabling skips any permission check and leaves the granted permissions as they are.
            viewModel.viewModelScope.launch {
                viewModel.setAutoRecognizeEnabled(false)
            }
        }
    }
}
