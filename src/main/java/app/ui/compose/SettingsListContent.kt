package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * Builds the stats list as a lambda over LazyListScope. It emits six items in fixed order, a
 * divider and then five rows, and every row gets the same expanded flag.
 */
class SettingsListContent(
    val expanded: Boolean,
    val nameState: State<*>,
    val countState: State<*>,
    val modeState: State<*>,
    val enabledState: State<*>,
    val timeState: State<*>,
    val rangeState: State<*>,
    val badgeState: State<*>,
    val loadingState: State<*>,
    val errorState: State<*>,
    val selectionState: State<*>,
    val visibleState: State<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val LazyColumn = p1
        // The divider is the first item, so it sits above the first stats row.
        LazyColumn.item { androidx.compose.material3.HorizontalDivider() }
        LazyColumn.item { StatsRow(expanded, nameState, countState) }
        LazyColumn.item { StatsSummaryRow(expanded, modeState, enabledState) }
        LazyColumn.item { MonthlyTrendItem(expanded, timeState, rangeState) }
        LazyColumn.item { DeliveryDistributionItem(expanded, badgeState) }
        LazyColumn.item { StatsItemContent(expanded, loadingState, errorState, selectionState, visibleState) }
    }
}
