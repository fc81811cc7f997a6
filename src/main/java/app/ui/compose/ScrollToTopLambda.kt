/*
 * Suspends while animating a lazy list back to its first item.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动列表回顶部。
 */
suspend fun ScrollToTopLambda(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
