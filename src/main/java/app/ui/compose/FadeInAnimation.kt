/*
 * Suspending action that drives a shared float Animatable up to 1 with an 800 ms linear tween.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class FadeInAnimation(
    private val animate: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        // When animate is false the call returns at once and the value stays wherever it was.
        if (animate) {
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 800, easing = LinearEasing)
            )
        }
    }
}
