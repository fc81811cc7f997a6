/*
 * Private helper, usable only within this file, that tweens the value to zero over 100 ms using
 * EaseOut and suspends meanwhile.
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
