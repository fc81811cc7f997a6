/*
 * Draws a 1 px horizontal rule across the whole draw area at half its height; on a 300×40 canvas
 * it runs from (0, 20) to (300, 20).
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 在画布垂直居中处绘制一条贯穿全宽的 1px 水平线，使用给定的颜色和 PathEffect。
 */
fun DrawScope.CenterLineDrawer(lineColor: Color, pathEffect: PathEffect) {
    drawLine(
        color = lineColor,
        start = Offset(0f, size.height / 2f),
        end = Offset(size.width, size.height / 2f),
        strokeWidth = 1f,
        pathEffect = pathEffect
    )
}
