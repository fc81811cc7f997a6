/*
 * Builds the package list bitmap on the caller's dispatcher, saves it to the gallery only if a
 * bitmap was built, then calls onDone on the main thread whether or not anything was saved.
 */
package app.ui.components

import android.content.Context
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存图片：生成包裹列表图片写入相册；完成后在主线程回调 onDone
 */
suspend fun PackagesImageSaver(
    context: Context,
    packages: List<PackageEntity>,
    onDone: () -> Unit,
) {
    val bitmap = PickupListBitmap.createPickupListBitmap(context, ArrayList(packages))
    bitmap?.let { savePickupListImage(context, it) }
    withContext(Dispatchers.Main) {
        onDone.invoke()
    }
}
