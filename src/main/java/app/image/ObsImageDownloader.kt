/*
 * Holds the shared pieces for loading OBS images: a lazily built OBS client, a lazily created
 * obs_images directory under the app cache, and an LRU memory cache sized to one eighth of the
 * heap. LoadBitmapSuspend reads all three, and clearCache removes one URL from both caches using
 * the same URL-to-file-name rule. getInstance keeps one instance per process, built from the
 * application context.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import com.obs.services.ObsClient
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File

/**
 * OBS 图片下载器
 * 集成 LruCache 内存缓存 + 磁盘缓存
 */
class ObsImageDownloader(
     @ApplicationContext val appContext: Context
) {

     val obsClient: Lazy<ObsClient> =
        lazy {
            ObsClient(ObsSettings.AK, ObsSettings.SK, ObsSettings.ENDPOINT)
        }


     val cacheDir: Lazy<File> = lazy {
        File(appContext.cacheDir, "obs_images").apply {
            if (!exists()) mkdirs()
        }
    }


    // LruCache 内存缓存第1级（按图片实际字节大小估算，单位 KB）
     val memoryCache: Lazy<LruCache<String, Bitmap>> = lazy {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // With a 256 MB heap, maxMemory is 262144 KB and the cache holds 32768 KB, matching
        // BitmapLruCache's KB sizing.
        val cacheSize = maxMemory / 8  // 使用最大内存的 1/8 作为图片缓存
        BitmapLruCache(cacheSize)
    }

    /**
     * 清除指定 URL 的缓存（磁盘 + 内存）
     */
    fun clearCache(url: String?) {
        if (url == null) return
        memoryCache.value.remove(url)
        val objKey = ObsImageDownloader.Companion.toObjectKey(url)
        val filename = objKey.replace("/", "_")
        // This name must match LoadBitmapSuspend's key-to-name rule, or the disk file stays
        // behind.
        File(cacheDir.value, filename).delete()
        Log.d("ObsImageDownloader", "已清除指定 URL 缓存: $url")
    }

    /**
     * 读取 OBS 图片（内存缓存 → 磁盘缓存 → 下载）；targetSize 不参与解码。
     */
    suspend fun getIntelligentOptimizedObsImage(url: String, targetSize: Int, forceReload: Boolean = false): Bitmap? =
        LoadBitmapSuspend(url, this, forceReload)()
    
    companion object {
        
        @Volatile
        private var instance: ObsImageDownloader? = null

        fun getInstance(context: Context): ObsImageDownloader =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: ObsImageDownloader(context.applicationContext).also { instance = it }
            }

        /**
         * 从完整 URL 中提取 OBS 对象键（去掉域名部分）
         */
        fun toObjectKey(obsUrl: String): String {
            val index = obsUrl.indexOf(".myhuaweicloud.com/")
            return if (index >= 0) {
                // 19 is the length of the searched marker, so the key starts just after its slash.
                obsUrl.substring(index + 19)
            } else {
                obsUrl
            }
        }
    }
}
