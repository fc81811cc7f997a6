package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragGestureHandler(
    private val maxOffsetX: Float,
    private val maxOffsetY: Float,
    private val scope: CoroutineScope,
    private val sizeState: MutableState<IntSize>,
    private val offsetXAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetYAnimatable: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Offset) -> Unit {
    override operator fun invoke(change: PointerInputChange, offset: Offset) {
        // Consuming the change keeps other pointer handlers from also acting on this drag.
        change.consume()
        val sdf = dateFormat
        val parentWidth = sizeState.value.width
        val parentHeight = sizeState.value.height
        // The call binds before the minus, so minX is never positive: width 1080 and maxOffsetX
        // 200 give -880; a narrower parent gives 0.
        val minX = -(parentWidth - maxOffsetX).coerceAtLeast(0f)
        val minY = -(parentHeight - maxOffsetY).coerceAtLeast(0f)
        // Launched so the handler returns without waiting for the animation.
        scope.launch { PointerResetCoroutine(offsetXAnimatable, offset, minX, offsetYAnimatable, minY) }
    }
}
