/*
 * Measures a child so that it spans a range of discrete steps, then shifts it to the range's
 * start. The range ends come from two Animatable values that are read on each measure, so
 * animating them moves and resizes the indicator.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class RangeIndicatorLayout(
    private val stepWidth: Float,
    private val startOffset: Animatable<Float, AnimationVector1D>,
    private val endOffset: Animatable<Float, AnimationVector1D>
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val rangeStart = startOffset.value
        val rangeEnd = endOffset.value
        val startPx = (rangeStart * stepWidth).toInt()
        // Both ends count as covered. For example, start 2, end 4 and stepWidth 30 give (4−2+1)×30
        // = 90 px, placed at x = 60.
        val rangeWidth = ((rangeEnd - rangeStart + 1f) * stepWidth).toInt()
        // Clamping keeps an inverted range at zero width and never exceeds the parent's maximum
        // width.
        val width = rangeWidth.coerceIn(0, constraints.maxWidth)
        val placeable = measurable.measure(
            constraints.copy(minWidth = width, maxWidth = width)
        )
        return scope.layout(width, placeable.height) {
            placeable.place(startPx, 0)
        }
    }
}
