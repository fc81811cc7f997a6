/*
 * Passes the current list of String/Int pairs to the donut chart at full width; reading
 * listState.value here ties recomposition to list changes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.chart.donutChart

/**
 * 快递公司分布图表内容。
 */
@Composable
fun DeliveryDistributionContent(listState: State<List<Pair<String, Int>>>) {
    donutChart(data = listState.value, modifier = Modifier.fillMaxWidth())
}
