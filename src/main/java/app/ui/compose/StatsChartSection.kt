/*
 * Shows the monthly trend line chart at full width and a fixed 220 dp height.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.MonthlyTrendLineChart

/**
 * 统计页趋势图区块
 */
@Composable
fun StatsChartSection(
    pickupTrend: State<List<Int>>,
    typeDistribution: State<List<String>>
) {
    // Reading both State values here lets the chart recompose whenever either list changes.
    MonthlyTrendLineChart(
        pickupTrend.value,
        typeDistribution.value,
        Modifier.fillMaxWidth().height(220.dp)
    )
}
