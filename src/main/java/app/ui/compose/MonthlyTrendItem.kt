package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 月度趋势 section item（LazyItemScope 扩展，调用 StatsComposables.sectionCard + Chart）。
 */
@Composable
fun LazyItemScope.MonthlyTrendItem(
    hasData: Boolean,
    trendState: State<List<Pair<String, Int>>>,
    rangeState: State<Pair<String, String>?>
) {
    // The 8 dp gap is part of this item, above the card.
    Spacer(Modifier.height(8.dp))
    StatsComposables.sectionCard(
        title = "月度趋势",
        hasData = hasData
    ) {
        // Passes the State objects rather than their values, so the chart reads them itself.
        MonthlyTrendChartContent(
            monthlyTrendState = trendState,
            monthRangeState = rangeState
        )
    }
}
