/*
 * A memory cache that measures bitmaps in KB, so entries under 1024 bytes count as zero.
 */
package app.image

import android.graphics.Bitmap
import android.util.LruCache

/**
 * LruCache 子类，用于 ObsImageDownloader 的内存缓存。
 */
 class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
     override  fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}
