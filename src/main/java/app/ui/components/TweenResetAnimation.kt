/*
 * Eases a one-dimensional offset back to 0 over 100 ms with no delay, moving fast at first and
 * slowing into rest.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

/**
 * 把位移归零的动画：100ms tween + EaseOut。
 */
internal class TweenResetAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke() {
        animatable.animateTo(targetValue = 0f, animationSpec = tween(100, 0, EaseOut))
    }
}
