/*
 * Emits an 8 dp spacer followed by a titled section card holding the statistics chart; hasData
 * only controls the card border, while the chart is passed either way.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 月度趋势 section item（LazyItemScope 扩展，调用 sectionCard + Chart）。
 */
@Composable
fun LazyItemScope.MonthlyTrendItem(
    hasData: Boolean,
    trendState: State<List<Int>>,
    rangeState: State<List<String>>
) {
    Spacer(Modifier.height(8.dp))
    sectionCard(
        title = "月度趋势",
        showBorder = hasData
    ) {
        // The State objects are forwarded unread, so the chart reads the values itself and changes
        // recompose that chart rather than this item.
        StatsChartSection(
            pickupTrend = trendState,
            typeDistribution = rangeState
        )
    }
}
