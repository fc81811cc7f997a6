/*
 * Composable wrapper that lets its content be dragged horizontally and reports left or right
 * swipes. The content is shifted by an Animatable offset. The drag handler built below reads and
 * moves that same offset, and it shares a remembered flag and the composition's coroutine scope.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SwipeActionGesture(
    onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val offsetAnimatable = remember { Animatable(0f) }
    val swipedState = remember { mutableStateOf(false) }
    // The threshold is 60 dp converted to pixels for the current density, for example 120 px at
    // density 2.
    val thresholdPx = with(LocalDensity.current) { 60.dp.toPx() }

    // The offset lambda reads the animated value at placement time and rounds it, so 12.6 becomes
    // 13 px.
    val offsetModifier = Modifier.offset {
        IntOffset(offsetAnimatable.value.roundToInt(), 0)
    }

    // 阈值、回调或作用域变化时重建拖动手势处理器。
    val pointerBlock = remember(
        offsetAnimatable,
        thresholdPx,
        onSwipeLeft,
        onSwipeRight,
        scope,
    ) {
        SwipeActionPointerHandler(
            swipedState = swipedState,
            offsetAnimatable = offsetAnimatable,
            thresholdPx = thresholdPx,
            onSwipeLeft = onSwipeLeft,
            onSwipeRight = onSwipeRight,
            scope = scope,
        )
    }

    Box(
        modifier = offsetModifier.pointerInput(true, true, pointerBlock),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
