/*
 * Displays a remote image in a box, loading it through ObsImageDownloader and switching between
 * the bitmap, a loading view and an error view. Three state holders keyed on url and refreshKey
 * are recreated whenever either key changes. A LaunchedEffect with the same keys loads the image
 * and writes into those holders, and the box recomposes as they change. Callers can replace the
 * default spinner and failure icon with their own content.
 */
package app.ui.components

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.image.ObsImageDownloader

@Composable
fun ObsAsyncImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Crop,
    refreshKey: Int = 0, // 刷新key，用于强制重新加载图片
    loadingContent: @Composable (() -> Unit)? = null,
    errorContent: @Composable (() -> Unit)? = null
) {
    val context = LocalContext.current
    val imageDownloader = remember { ObsImageDownloader.getInstance(context) }
    // Because these holders are rebuilt on every key change, bitmap is null again when the effect
    // runs, so a new url or a bumped refreshKey always passes the load guard.
    val bitmap = remember(url, refreshKey) { mutableStateOf<ImageBitmap?>(null) } // 当url或refreshKey改变时重置bitmap
    val isLoading = remember(url, refreshKey) { mutableStateOf(false) } // 当url或refreshKey改变时重置加载状态
    val hasError = remember(url, refreshKey) { mutableStateOf(false) } // 当url或refreshKey改变时重置错误状态

    LaunchedEffect(url, refreshKey) { // 监听url和refreshKey的变化
        // A blank url skips loading and leaves isLoading false with no bitmap, so the box falls
        // through to the error content.
        if (url.isNotBlank() && bitmap.value == null) {
            isLoading.value = true
            hasError.value = false
            try {
                // forceReload is true for any positive refreshKey: the default 0 passes false and
                // 1 or higher passes true. A null result counts as a failure.
                val loadedBitmap = imageDownloader.getIntelligentOptimizedObsImage(url, 256, forceReload = refreshKey > 0)
                if (loadedBitmap != null) {
                    bitmap.value = loadedBitmap.asImageBitmap()
                } else {
                    hasError.value = true
                }
            } catch (e: Exception) {
                hasError.value = true
            } finally {
                // Runs after success, a null result and an exception alike, so the loading view is
                // cleared after each attempt.
                isLoading.value = false
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Branch order sets priority: a bitmap wins over loading, and every other case, including
        // failure and a blank url, shows the error content.
        when {
            bitmap.value != null -> {
                Image(
                    bitmap = bitmap.value!!,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
            isLoading.value -> {
                // invoke returns Unit, which is non-null, so the default spinner in run is drawn
                // only when loadingContent is null.
                loadingContent?.invoke() ?: run {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                secondaryBackgroundColor(),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
            else -> {
                // Same pattern: the circular placeholder with a person icon appears only when
                // errorContent is null.
                errorContent?.invoke() ?: run {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                secondaryBackgroundColor(),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Person,
                            contentDescription = "加载失败",
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
    }
}
