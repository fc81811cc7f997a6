/*
 * Renders the packages into one bitmap and tries to send it through WechatPayManager. On any
 * result other than SUCCESS it starts ShareFilesTask for the same packages. In every case onDone
 * then runs on the main thread.
 */
package app.ui.components

import android.content.Context
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ShareImageTask(
    context: Context,
    packages: ArrayList<PackageEntity>,
    onDone: () -> Unit,
) {
    val bitmap = PickupListBitmap.createPickupListBitmap(context, packages)
    // A null bitmap counts as SEND_FAILED, so a failed render also falls back.
    val result = bitmap?.let {
        WechatPayManager.shareImage(it)
    } ?: WechatPayManager.ShareResult.SEND_FAILED

    withContext(Dispatchers.Main) {
        // 微信分享未成功时，在后台改用 ShareFilesTask
        if (result != WechatPayManager.ShareResult.SUCCESS) {
            if (packages.isNotEmpty()) {
                // This is not awaited, so onDone runs before the fallback share finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    ShareFilesTask(context, packages) { }
                }
            }
        }
        onDone.invoke()
    }
}
