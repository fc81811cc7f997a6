/*
 * Wraps the distribution chart in a titled section card for a lazy list; hasData only switches the
 * card border, while the chart content is passed in either case.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * 快递公司分布 section item（LazyItemScope 扩展，调用 sectionCard）。
 */
@Composable
fun LazyItemScope.DeliveryDistributionItem(
    hasData: Boolean,
    listState: State<List<Pair<String, Int>>>
) {
    sectionCard(
        title = "快递公司分布",
        showBorder = hasData
    ) {
        DeliveryDistributionContent(
            listState = listState
        )
    }
}
