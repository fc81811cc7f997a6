/*
 * Fills a lazy list with a divider and then five statistics rows in fixed order, passing each row
 * the shared expanded flag and its own slice of the State holders.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class SettingsListContent(
    val expanded: Boolean,
    val nameState: State<Int>,
    val countState: State<Int>,
    val modeState: State<Int>,
    val enabledState: State<String>,
    val timeState: State<List<Int>>,
    val rangeState: State<List<String>>,
    val badgeState: State<List<Pair<String, Int>>>,
    val loadingState: State<Int>,
    val errorState: State<String>,
    val selectionState: State<String>,
    val visibleState: State<String>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The scope is bound to a local named LazyColumn so each item call reads like the list it
        // builds; every item is added without a key.
        val LazyColumn = p1
        LazyColumn.item { androidx.compose.material3.HorizontalDivider() }
        LazyColumn.item { StatsRow(expanded, nameState, countState) }
        LazyColumn.item { StatsSummaryRow(expanded, modeState, enabledState) }
        LazyColumn.item { MonthlyTrendItem(expanded, timeState, rangeState) }
        LazyColumn.item { DeliveryDistributionItem(expanded, badgeState) }
        LazyColumn.item { StatsItemContent(expanded, loadingState, errorState, selectionState, visibleState) }
    }
}
