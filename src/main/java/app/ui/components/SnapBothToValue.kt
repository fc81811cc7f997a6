/*
 * Converts the Int to Float and snaps both animatables to it, start first then end, stopping any
 * animation already running on either.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun SnapBothToValue(
    value: Int,
    startAnimatable: Animatable<Float, AnimationVector1D>,
    endAnimatable: Animatable<Float, AnimationVector1D>
) {
    startAnimatable.snapTo(value.toFloat())
    endAnimatable.snapTo(value.toFloat())
}
