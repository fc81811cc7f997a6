/*
 * Moves the two animated offsets by one drag delta without animating, clamping each between its
 * negative minimum and zero.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

/**
 * 拖动悬浮按钮：按本次拖动量移动两个偏移，并限制在 [minX, 0]、[minY, 0] 之内。
 */
suspend fun PointerResetCoroutine(
    offsetX: Animatable<Float, AnimationVector1D>,
    dragAmount: Offset,
    minX: Float,
    offsetY: Animatable<Float, AnimationVector1D>,
    minY: Float
) {
    // For example, value -10, drag +30 and minX -200 give 20, which is clamped to 0.
    offsetX.snapTo((offsetX.value + dragAmount.x).coerceIn(minX, 0f))
    offsetY.snapTo((offsetY.value + dragAmount.y).coerceIn(minY, 0f))
}
