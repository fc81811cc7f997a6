package app.ui.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import app.image.ObsImageDownloader
import app.theme.resetImageUri
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WXEntryActivity
import com.qualevio.pickuppartnerandroid.wxapi.WXPayEntryActivity
import java.io.File
import kotlinx.coroutines.launch

/**
 * One class serves many zero-argument actions. kind picks the branch, and target is cast to the
 * type that branch needs, so a mismatched pair throws ClassCastException only when invoked. Any
 * kind outside 0..3 and 15 reaches the else branch and needs a BackgroundViewModel.
 */
class DelegatingAction(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as PendingViewModel).refreshWithInterval()
                Unit
            }
            1 -> (target as ManagedActivityResultLauncher<String, *>)
                .launch("image/*")
            2 -> WXEntryActivity.createWxApi(target as WXEntryActivity)
            3 -> WXPayEntryActivity.createWxApi(target as WXPayEntryActivity)
            15 -> {
                val obsImageDownloader = target as ObsImageDownloader
                // The folder is created on first use. The mkdirs() result is not checked, so the
                // returned File can still be missing if creation fails.
                File(obsImageDownloader.appContext.cacheDir, "obs_images").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
            else -> {
                (target as BackgroundViewModel).viewModelScope.launch {
                    target.resetImageUri()
                }
                // launch returns a Job; Unit is returned in its place.
                Unit
            }
        }
    }
}
