package app.image

import java.io.File

/**
 * 下载 OBS 图片到磁盘缓存并返回该文件；不是 OBS 地址或下载失败时返回 null。
 * The download is LoadBitmapSuspend's (memory, then disk cache, then the OBS client).
 */
suspend fun DownloadObsImageSuspend(url: String, downloader: ObsImageDownloader, forceRenew: Boolean): File? {
    LoadBitmapSuspend(url, downloader, forceRenew)()
    val file = File(downloader.cacheDir.value, ObsImageDownloader.toObjectKey(url).replace("/", "_"))
    return file.takeIf { url.contains("myhuaweicloud.com") && it.exists() && it.length() > 0 }
}
