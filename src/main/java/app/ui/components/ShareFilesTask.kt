/*
 * Turns a package list into a PNG in the shared images collection and opens the system share
 * chooser for it. savePickupListImage does the MediaStore insert and write and returns the new
 * content Uri, or null if either step fails; ShareFilesTask builds the bitmap, saves it, then
 * switches to the main thread to start the chooser and call onDone.
 */
package app.ui.components

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把包裹列表图片写入相册（MediaStore），返回图片地址；写入失败时为 null
 */
fun savePickupListImage(context: Context, bitmap: Bitmap): Uri? {
    val values = ContentValues().apply {
        // The millisecond timestamp gives each save a distinct display name.
        put(MediaStore.Images.Media.DISPLAY_NAME, "pickup_list_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // The RELATIVE_PATH column exists only from Android 10 (Q), so older versions insert
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/PickupPartner")
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    // A null output stream counts as not written, the same as compress returning false.
    val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    if (!written) {
        // Deletes the inserted row so a failed write leaves no empty entry in the gallery.
        resolver.delete(uri, null, null)
        return null
    }
    return uri
}

/**
 * 系统分享：生成包裹列表图片，通过系统分享面板发送；完成后在主线程回调 onDone
 */
suspend fun ShareFilesTask(
    context: Context,
    packages: ArrayList<PackageEntity>,
    onDone: () -> Unit,
) {
    val bitmap = PickupListBitmap.createPickupListBitmap(context, packages)
    val uri = bitmap?.let { savePickupListImage(context, it) }
    withContext(Dispatchers.Main) {
        if (uri != null) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Grants the receiving app read access to the content Uri sent as the stream.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity; onDone runs after it even when no image was saved and nothing was shared.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        onDone.invoke()
    }
}
