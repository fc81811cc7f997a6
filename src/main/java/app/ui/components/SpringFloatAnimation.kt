/*
 * Runs a bouncy spring toward a fixed target; a damping ratio of 0.5 is below 1, so the value
 * overshoots and oscillates before settling.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * 以弹簧动画（dampingRatio=0.5、stiffness=150）把 [animatable] 移动到 [targetValue]。
 */
internal class SpringFloatAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
) {
    /**
     * Suspends until the spring settles or the animation is cancelled.
     */
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 150f),
        )
    }
}
