/*
 * Handles horizontal drag events for swipe-to-dismiss: each delta moves offset, and crossing plus
 * or minus swipeThreshold fires the matching callback. dismissed then latches, so later drags are
 * ignored until the caller resets it.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDismissDragHandler(
    val swipeThreshold: Float,
    val offset: Animatable<Float, *>,
    val dismissed: MutableState<Boolean>,
    val onSwipeLeft: () -> Unit,
    val onSwipeRight: () -> Unit,
    val scope: CoroutineScope
) : Function2<PointerInputChange, Float, Unit> {

    override fun invoke(change: PointerInputChange, dragAmount: Float): Unit {
        // Consuming the change keeps parent gesture handlers from also acting on this drag.
        change.consume()
        if (!dismissed.value) {
            // For example, with threshold 100, an offset of -80 and a drag of -30 give -110, which
            // is below -100, so onSwipeLeft fires.
            val newOffset = offset.value + dragAmount
            scope.launch { offset.snapTo(newOffset) }

            // 滑动超过阈值时触发对应方向的关闭动画
            if (newOffset < -swipeThreshold) {
                dismissed.value = true
                onSwipeLeft()
                // A zero-length tween snaps the offset back to 0 at once, with no visible
                // animation.
                scope.launch { offset.animateTo(0f, tween(0)) } // 立即重置
            } else if (newOffset > swipeThreshold) {
                dismissed.value = true
                onSwipeRight()
                scope.launch { offset.animateTo(0f, tween(0)) } // 立即重置
            }
        }
    }
}
