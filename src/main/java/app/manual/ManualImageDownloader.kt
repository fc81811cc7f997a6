package app.manual

import android.content.Context
import android.util.Log
import app.image.DownloadObsImageSuspend
import app.image.ObsImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Returns only the images fetched in this call. Files already present count as skipped, not
 * successes.
 */
suspend fun downloadManualImages(context: Context): Int {
    val downloader = ObsImageDownloader.getInstance(context)
    var successCount = 0
    var failCount = 0
    var skipCount = 0

    ManualCatalog.imageUrls.forEachIndexed { index, url ->
        val fileName = ManualCatalog.imageFileNames[index]
        val itemTitle = ManualCatalog.items[index].title
        val targetDir = File(context.filesDir, "manual_images").apply { mkdirs() }
        val targetFile = File(targetDir, fileName)

        // A zero-length file counts as missing and is fetched again.
        if (targetFile.exists() && targetFile.length() > 0) {
            skipCount++
            Log.d("UserManual", "[$itemTitle] 已存在，跳过: $fileName")
            return@forEachIndexed
        }

        try {
            Log.d("UserManual", "[$itemTitle] 开始下载: $fileName")
            val srcFile = withContext(Dispatchers.IO) {
                DownloadObsImageSuspend(url, downloader, forceRenew = false)
            }
            if (srcFile != null && srcFile.exists()) {
                srcFile.copyTo(targetFile)
                successCount++
                Log.i("UserManual", "[$itemTitle] ✅ 下载成功: $fileName (${targetFile.length() / 1024}KB)")
            } else {
                failCount++
                Log.e("UserManual", "[$itemTitle] ❌ 下载失败: $fileName (OBS 返回空)")
            }
        } catch (e: Exception) {
            // A failed image is counted and the loop moves on, so one error never stops the rest.
            failCount++
            Log.e("UserManual", "[$itemTitle] ❌ 下载失败: $fileName - ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    Log.i("UserManual", "下载汇总: ✅成功=$successCount, ❌失败=$failCount, ⏭️已存在=$skipCount, 总计=${ManualCatalog.imageFileNames.size}")
    return successCount
}
