/*
 * Animates toward value on a spring with damping 0.6, which is below 1 so it overshoots and
 * bounces before settling, at stiffness 300.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun SpringAnimateToValue(
    animatable: Animatable<Float, AnimationVector1D>,
    value: Float
) {
    animatable.animateTo(
        targetValue = value,
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = 300f
        )
    )
}
