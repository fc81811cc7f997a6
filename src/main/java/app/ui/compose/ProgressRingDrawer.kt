/*
 * Draws a progress ring on a canvas in three independent layers. A plain stroked circle appears
 * only while not scanning and progress is below 0.01. An arc grows clockwise from the top by
 * progressArcSweep turns. A check mark made of two line segments is traced to the fraction
 * checkDrawLength of its total length. All positions scale from the canvas size, and every layer
 * uses the same stroke width.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.sqrt

/**
 * 绘制进度圆环：静态描边圆、按进度填充的圆弧，以及按比例逐段绘制的对勾。
 */
fun DrawScope.ProgressRingDrawer(
    isScanning: Boolean,
    progress: Float,
    strokeColor: Color,
    strokeWidthPx: Float,
    progressArcSweep: Float,
    progressArcColor: Color,
    checkDrawLength: Float
) {
    val w = size.width
    val h = size.height
    val centerX = w / 2f
    val centerY = h / 2f
    // The radius is taken from the width only. For example, a 100-wide canvas gives a radius of
    // 38, centred at (50, 50).
    val radius = w * 0.38f
    // 未扫描且几乎没有进度时绘制静态描边圆
    if (!isScanning && progress < 0.01f) {
        drawCircle(
            color  = strokeColor,
            radius = radius,
            center = Offset(centerX, centerY),
            style  = Stroke(width = strokeWidthPx)
        )
    }
    // The sweep is a fraction of a full turn: 0.25 becomes 90°. It starts at -90°, which is twelve
    // o'clock, and uses round caps.
    if (progressArcSweep > 0f) {
        drawArc(
            color      = progressArcColor,
            startAngle = -90f,
            sweepAngle = progressArcSweep * 360f,
            useCenter  = false,
            topLeft    = Offset(centerX - radius, centerY - radius),
            size       = Size(radius * 2f, radius * 2f),
            style      = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
        )
    }
    if (checkDrawLength > 0f) {
        // 对勾由两段折线组成，按 checkDrawLength 占总长度的比例绘制
        val startX = centerX - w * 0.12f
        val startY = h * 0.02f + centerY
        val cornerX = centerX - 0.02f * w
        val cornerY = 0.12f * h + centerY
        val firstDx = cornerX - startX
        val firstDy = cornerY - startY
        val firstLength = sqrt(firstDy * firstDy + firstDx * firstDx)
        // With a 100×100 canvas, the first segment runs from (38, 52) to the corner (48, 62),
        // about 14.14 long. The second runs from the corner to (67, 36), with dx 19 and dy -26,
        // about 32.20 long.
        val secondDx = w * 0.17f + centerX - cornerX
        val secondDy = centerY - h * 0.14f - cornerY
        val secondLength = sqrt(secondDy * secondDy + secondDx * secondDx)
        // The length to draw is measured across both segments. In the 100×100 case, a
        // checkDrawLength of 0.5 gives about 23.17.
        val drawnLength = (firstLength + secondLength) * checkDrawLength
        val path = Path()
        path.moveTo(startX, startY)
        // When the drawn length ends within the first segment, only part of that leg is drawn.
        // Otherwise the whole first leg is drawn and the rest goes on the second leg.
        if (drawnLength <= firstLength) {
            val fraction = drawnLength / firstLength
            path.lineTo(firstDx * fraction + startX, firstDy * fraction + startY)
        } else {
            path.lineTo(cornerX, cornerY)
            // In the 100×100 case at 0.5, this gives (23.17 - 14.14) / 32.20 ≈ 0.28 of the second
            // leg. At 1 the path ends exactly at the tip.
            val fraction = (drawnLength - firstLength) / secondLength
            path.lineTo(secondDx * fraction + cornerX, secondDy * fraction + cornerY)
        }
        drawPath(
            path  = path,
            color = progressArcColor,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
        )
    }
}
