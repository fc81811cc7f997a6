/*
 * Sets the animatable to value at once, without animating, and stops any running animation.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun SnapToValue(
    animatable: Animatable<Float, AnimationVector1D>,
    value: Float
) {
    animatable.snapTo(value)
}
