/*
 * Renders a monthly trend as a Vico line chart with a gradient-filled area, or shows an
 * icon-and-text placeholder when every value is zero. MonthlyTrendLineChart turns each data value
 * into an entry whose x is its list index. The bottom axis formatter maps that same index back
 * into the labels list, so data and labels are expected to line up by position. The y range is
 * pinned from zero to the largest value, and the start axis prints whole numbers.
 */
@file:JvmName("TrendChartComposables")

package app.chart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.patrykandpatrick.vico.compose.axis.horizontal.rememberBottomAxis
import com.patrykandpatrick.vico.compose.axis.vertical.rememberStartAxis
import com.patrykandpatrick.vico.compose.chart.Chart
import com.patrykandpatrick.vico.compose.chart.line.lineChart
import com.patrykandpatrick.vico.compose.component.shape.shader.BrushShader
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.chart.line.LineChart
import com.patrykandpatrick.vico.core.chart.values.AxisValuesOverrider
import com.patrykandpatrick.vico.core.chart.values.ChartValues
import com.patrykandpatrick.vico.core.entry.FloatEntry
import com.patrykandpatrick.vico.core.entry.entryModelOf
import com.qualevio.pickuppartnerandroid.DrawableIds

/**
 * X 轴标签格式化器：按索引取标签，越界时为空
 */
private class LabelAxisFormatter(private val labels: List<String>) : AxisValueFormatter<AxisPosition.Horizontal.Bottom> {
    override fun formatValue(value: Float, chartValues: ChartValues): CharSequence {
        // The x value is truncated to an index, so 2.0 picks labels[2]. A negative index or one
        // past the end gives an empty label instead of throwing, which means a labels list shorter
        // than data leaves ticks blank.
        return labels.getOrNull(value.toInt()) ?: ""
    }
}

/**
 * 空状态占位图
 */
@Composable
fun EmptyChartState(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(DrawableIds.ic_chart_line),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "暂无趋势数据",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * 月度趋势面积折线图（使用 Vico 渐变面积图）
 */
@Composable
fun MonthlyTrendLineChart(
    data: List<Int>,
    labels: List<String>,
    modifier: Modifier
) {
    // A background luminance under 0.5 counts as a dark theme.
    val isDark = (MaterialTheme.colorScheme.background.luminance() < 0.5f)
    val primaryColor = Color(0xFF4A90E2)
    // This is the line's blue with 0x33 alpha, about 20% opacity, and it forms the top of the area
    // fill.
    val fillGradColor = Color(0x334A90E2)
    val fillGradColorTransparent = Color.Transparent
    val axisTextColor = if (isDark) Color(0xFF999999) else Color(0xFF666666)

    // This is also true for an empty list, so both no data and all-zero data show the placeholder
    // before any chart model is built.
    val dataIsEmpty = data.all { it == 0 }
    if (dataIsEmpty) {
        EmptyChartState(modifier = modifier)
        return
    }

    // Each value's list position becomes its x. For example, [3, 0, 5] becomes (0,3), (1,0),
    // (2,5).
    val chartEntries = data.mapIndexed { index, value -> FloatEntry(index.toFloat(), value.toFloat()) }
    val chartModel = entryModelOf(chartEntries)

    // The y range is fixed at 0 to the maximum, with a floor of 1 so it never collapses to zero
    // height. For example, [3, 0, 5] gives 0..5.
    val overrider = AxisValuesOverrider.fixed(
        minY = 0f,
        maxY = (data.maxOrNull()?.coerceAtLeast(1) ?: 1).toFloat()
    )
    // Y 轴按整数显示
    val valueFormatter = remember {
        // Fractional tick values are truncated, so 2.5 is shown as "2".
        AxisValueFormatter<AxisPosition.Vertical.Start> { value, _ -> value.toInt().toString() }
    }
    // This is keyed on labels, so a new labels list builds a new formatter, while a change to data
    // alone does not.
    val isFirstForFormatter = remember(labels) {
        LabelAxisFormatter(labels)
    }

    // The fill fades from the translucent blue at the top to transparent at the bottom, and it is
    // drawn under the line through lineBackgroundShader.
    val brush = Brush.verticalGradient(
        listOf(fillGradColor, fillGradColorTransparent)
    )

    val lineSpec = LineChart.LineSpec(
        lineColor = primaryColor.toArgb(),
        lineThicknessDp = 3f,
        lineBackgroundShader = BrushShader(brush)
    )

    // Adjacent x entries are placed 24dp apart.
    val chart = lineChart(
        lines = listOf(lineSpec),
        spacing = 24.dp,
        axisValuesOverrider = overrider
    )

    // Both axes drop their guidelines, the start axis shows at most five labels, and the bottom
    // axis has no tick marks.
    Chart(
        chart = chart,
        model = chartModel,
        modifier = modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        startAxis = rememberStartAxis(
            guideline = null,
            valueFormatter = valueFormatter,
            itemPlacer = AxisItemPlacer.Vertical.default(maxItemCount = 5)
        ),
        bottomAxis = rememberBottomAxis(
            tickLength = 0.dp,
            guideline = null,
            valueFormatter = isFirstForFormatter
        )
    )
}
