/*
 * Animates a float Animatable back to zero over 100 ms with ease-out easing, suspending the caller
 * until the animation stops.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

internal suspend fun ResetTweenAnimation(
    animatable: Animatable<Float, AnimationVector1D>
) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 100, easing = EaseOut)
    )
}
