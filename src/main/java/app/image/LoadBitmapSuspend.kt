/*
 * Loads one image as a Bitmap by trying the shared memory cache first, then a file in the cache
 * directory, then a download from the OBS bucket on the IO dispatcher. A file that is found or
 * downloaded is decoded, and the bitmap is stored in the memory cache under the full URL.
 * forceRefresh skips both cache checks and rewrites the disk file. Any failure, including a
 * non-OBS URL or a file that cannot be decoded, ends in null.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapSuspend(
    private val url: String,
    private val downloader: ObsImageDownloader,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Bitmap? {
        if (!forceRefresh) {
            downloader.memoryCache.value.get(url)?.let { bitmap ->
                Log.d("ObsImageDownloader", "内存缓存命中: $url")
                return bitmap
            }
        }
        val file = withContext(Dispatchers.IO) {
            // Blank or non-OBS URLs return null before any disk or network work.
            if (url.isBlank() || !url.contains("myhuaweicloud.com")) {
                Log.w("ObsImageDownloader", "不是 OBS URL，跳过下载: $url")
                return@withContext null as File?
            }
            val objKey = ObsImageDownloader.Companion.toObjectKey(url)
            // Slashes become underscores, so key a/b.png is stored as a_b.png; clearCache must
            // derive the same name.
            val fileName = objKey.replace("/", "_")
            val cacheFile = File(downloader.cacheDir.value, fileName)
            // An empty file counts as a miss and is downloaded again.
            if (!forceRefresh && cacheFile.exists() && cacheFile.length() > 0) {
                Log.d("ObsImageDownloader", "缓存命中: $objKey")
                return@withContext cacheFile
            }
            // Set once FileOutputStream has created or truncated the file, so the catch knows a
            // partial write may be on disk.
            var opened = false
            try {
                Log.d(
                    "ObsImageDownloader",
                    "开始下载 OBS 图片: bucket=hmos-app, key=$objKey, forceRefresh=$forceRefresh"
                )
                val objectContent = downloader.obsClient
                    .value
                    .getObject("hmos-app", objKey)
                    .getObjectContent()
                // The inner finally closes the object stream even when the copy throws, and the
                // error then reaches the outer catch.
                try {
                    val outputStream = FileOutputStream(cacheFile)
                    opened = true
                    outputStream.use { stream ->
                        objectContent.copyTo(stream)
                    }
                } finally {
                    objectContent.close()
                }
                Log.d(
                    "ObsImageDownloader",
                    "下载完成: ${cacheFile.absolutePath}, size=${cacheFile.length()}"
                )
                return@withContext cacheFile
            } catch (e: Exception) {
                Log.e("ObsImageDownloader", "OBS 下载失败: $url", e)
                // Removes a file left empty or partial by the failed write.
                if (cacheFile.exists() && (opened || cacheFile.length() == 0L)) {
                    cacheFile.delete()
                }
                return@withContext null as File?
            }
        }
        if (file != null) {
            try {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                // A file that BitmapFactory cannot decode yields null, is not put in the memory
                // cache, and stays on disk.
                if (bitmap != null) {
                    downloader.memoryCache.value.put(url, bitmap)
                    return bitmap
                }
            } catch (e: Exception) {
                Log.e("ObsImageDownloader", "Bitmap 解码失败: ${file.absolutePath}", e)
            }
        }
        return null
    }
}
