/*
 * File-private reset that eases the given Animatable to zero in 100 ms, suspending until the
 * animation completes or is interrupted.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

private suspend fun ResetTweenAnimation(
    animatable: Animatable<Float, AnimationVector1D>
) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 100, easing = EaseOut)
    )
}
