/*
 * Runs a spring toward a fixed target that is stiffer and less bouncy than the 0.5/150 variant, so
 * it settles sooner with a smaller overshoot.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * 较硬的弹簧动画（dampingRatio=0.6、stiffness=300），把 [animatable] 移动到 [targetValue]。
 */
internal class StiffSpringFloatAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
) {
    /**
     * Returns only after the value comes to rest or the animation is cancelled.
     */
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = spring(dampingRatio = 0.6f, stiffness = 300f),
        )
    }
}
