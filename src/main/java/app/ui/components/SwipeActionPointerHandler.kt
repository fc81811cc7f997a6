/*
 * Supplies the pointer-input body for the swipe wrapper by wiring one horizontal drag detector to
 * three helpers. The drag-start, per-move and drag-end helpers all receive the same flag,
 * threshold, offset animatable, callbacks and scope. Whatever one helper records during a drag is
 * therefore what the others see.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.manual.StateSetter
import app.ui.compose.DragSettleAction
import kotlinx.coroutines.CoroutineScope

/**
 * [SwipeActionGesture] 的水平拖动手势处理器。捕获：
 *  - [thresholdPx]：滑动阈值（像素）；
 *  - [offsetAnimatable]：驱动位移的 Animatable；
 *  - [swipedState]：拖动过程中共享的状态；
 *  - [onSwipeLeft] / [onSwipeRight]：左右滑动回调；
 *  - [scope]：承载位移动画协程的作用域。
 */
internal class SwipeActionPointerHandler(
    private val thresholdPx: Float,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val swipedState: MutableState<Boolean>,
    private val onSwipeLeft: () -> Unit,
    private val onSwipeRight: () -> Unit,
    private val scope: CoroutineScope,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Suspends for as long as the pointer input runs. It calls the start helper once per drag,
        // the move helper for each horizontal change, and the end helper when the pointer lifts.
        detectHorizontalDragGestures(
            onDragStart = StateSetter(swipedState as MutableState<Any?>, 13),
            onDragEnd = DragSettleAction(
                threshold = thresholdPx,
                target = offsetAnimatable,
                data = swipedState,
                stateA = onSwipeLeft,
                stateB = onSwipeRight,
                copy = scope,
            ),
            onHorizontalDrag = SwipeDismissDragHandler(
                swipeThreshold = thresholdPx,
                offset = offsetAnimatable,
                dismissed = swipedState,
                onSwipeLeft = onSwipeLeft,
                onSwipeRight = onSwipeRight,
                scope = scope,
            ),
        )
    }
}
