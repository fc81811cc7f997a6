/*
 * Animates a lazy list back to its first item, suspending until the scroll ends.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动到顶部
 */
suspend fun ScrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
