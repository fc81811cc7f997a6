package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset

/**
 * Adds delta to animated offsets and coerces into [minX, minY] .. [0, 0].
 */
suspend fun clampOffsetAnimation(
    animX: Animatable<Float, *>,
    delta: Offset,
    minX: Float,
    animY: Animatable<Float, *>,
    minY: Float,
) {
    // Offsets stay within minX..0. coerceIn throws if a minimum is above zero.
    animX.snapTo((animX.value + delta.x).coerceIn(minX, 0f))
    animY.snapTo((animY.value + delta.y).coerceIn(minY, 0f))
}
