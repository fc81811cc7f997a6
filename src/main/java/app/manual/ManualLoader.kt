/*
 * Fills the manual page state in two passes: it publishes the image files already on disk, then
 * downloads any missing ones on the IO dispatcher and publishes again. pageIndex holds how many
 * images are downloaded, and loading is true only while the download runs. The state is written on
 * the caller's coroutine context.
 */
package app.manual

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManualLoader(
  val context: Context,
  val pages: MutableState<List<File?>>,
  val pageIndex: MutableIntState,
  val loading: MutableState<Boolean>,
) {
  suspend fun load() {
    // 先加载已有的图片到 pages
    val files = ManualCatalog.items.indices.map { ManualCatalog.getImageFile(context, it) }
    // One entry per catalog item, in catalog order, so each list row can look up its file by
    // index.
    pages.value = files
    
    // 然后再去下载缺失的图片
    val (loadedCount, totalCount) = ManualCatalog.countDownloadedImages(context)
    // For example, with 3 of 5 images present, pageIndex becomes 3 and the download goes ahead.
    pageIndex.intValue = loadedCount

    // 如果已经下完了，直接退出
    if (loadedCount >= totalCount) return

    // 还有缺的，标记为加载中
    loading.value = true

    // 下载缺失的图片
    val downloaded = withContext(Dispatchers.IO) {
      // Returns how many images were downloaded; only a positive count triggers the reload below.
      downloadManualImages(context)
    }

    // 有新下载的，更新pages列表
    if (downloaded > 0) {
      // 直接再次加载最新的图片
      val updatedFiles = ManualCatalog.items.indices.map { ManualCatalog.getImageFile(context, it) }
      pages.value = updatedFiles
    }

    // 下载完成，更新进度并结束加载状态
    pageIndex.intValue = ManualCatalog.countDownloadedImages(context).first
    loading.value = false
  }
}
