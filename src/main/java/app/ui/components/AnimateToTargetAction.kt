/*
 * Drives two float animatables toward one integer target at the same time. Which animation helper
 * each one gets depends on whether the target lies above the primary animatable's current value or
 * not.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimateToTargetAction(
    private val target: Int,
    private val primaryAnimatable: Animatable<Float, AnimationVector1D>,
    private val secondaryAnimatable: Animatable<Float, AnimationVector1D>
) {
    /**
     * Each launch starts a child coroutine in the receiver scope, so the two animations run side
     * by side and invoke does not itself wait for them.
     */
    suspend fun CoroutineScope.invoke() {
        val targetFloat = target.toFloat()
        // Nothing is launched when both values already equal the target; if only one differs, both
        // are still animated.
        if (primaryAnimatable.value != targetFloat || secondaryAnimatable.value != targetFloat) {
            // Direction is judged from the primary value alone: with primary at 2.0 and target 5,
            // this branch runs; with primary at 5.0 and target 2, or primary already equal, the
            // else branch runs.
            if (targetFloat > primaryAnimatable.value) {
                launch {
                    SpringAnimateToValue(
                        animatable = secondaryAnimatable,
                        value = targetFloat
                    )
                }
                launch {
                    SpringFloatAnimation(
                        animatable = primaryAnimatable,
                        targetValue = targetFloat
                    )()
                }
            } else {
                launch {
                    StiffSpringFloatAnimation(
                        animatable = primaryAnimatable,
                        targetValue = targetFloat
                    )()
                }
                launch {
                    SpringFloatAnimation(
                        animatable = secondaryAnimatable,
                        targetValue = targetFloat
                    )()
                }
            }
        }
    }
}
