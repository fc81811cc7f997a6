/*
 * Adds a short preview of xs to a lazy list: the first three entries as rows, plus one summary
 * item when xs has more than three. idx picks one of four presentations. Each pairs a content-type
 * selector from ContentTypeLambdas, a RecentItemContent variant and its own summary composable.
 * Any idx other than 0, 1 or 2 takes the last branch.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class RecentItemsRow(private val xs: List<Any?>, private val idx: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // At most three entries are shown; the rest is summarised by a trailing item
        val s = xs.take(3)
        when (idx) {
            0 -> {
                // The key is null, so rows are keyed by position. RecentItemContent's second
                // argument is not idx itself: branches 0, 1, 2 and else pass 1, 0, 3 and 2.
                scope.items(
                    s.size, null,
                    LambdaDispatcher(1, ContentTypeLambdas.labelRowContentType, s),
                    composableLambdaInstance(-632812321, true, RecentItemContent(s, 1)) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The summary composables get the full xs rather than s, including the entries
                // beyond the first three.
                if (xs.size > 3) scope.item(
                    content = composableLambdaInstance(-776551831, true, AggregatedCountLabel(xs)) as @Composable LazyItemScope.() -> Unit
                )
            }

            1 -> {
                scope.items(
                    s.size, null,
                    LambdaDispatcher(0, ContentTypeLambdas.itemRowContentType, s),
                    composableLambdaInstance(-632812321, true, RecentItemContent(s, 0)) as @Composable LazyItemScope.(Int) -> Unit
                )
                if (xs.size > 3) scope.item(
                    content = composableLambdaInstance(1711482834, true, AggregatedCountItem(xs)) as @Composable LazyItemScope.() -> Unit
                )
            }

            2 -> {
                scope.items(
                    s.size, null,
                    LambdaDispatcher(13, ContentTypeLambdas.overflowRowContentType, s),
                    composableLambdaInstance(-632812321, true, RecentItemContent(s, 3)) as @Composable LazyItemScope.(Int) -> Unit
                )
                if (xs.size > 3) scope.item(
                    content = composableLambdaInstance(1026760694, true, OverflowCountItem(xs)) as @Composable LazyItemScope.() -> Unit
                )
            }

            else -> {
                scope.items(
                    s.size, null,
                    LambdaDispatcher(12, ContentTypeLambdas.remainingRowContentType, s),
                    composableLambdaInstance(-632812321, true, RecentItemContent(s, 2)) as @Composable LazyItemScope.(Int) -> Unit
                )
                if (xs.size > 3) scope.item(
                    content = composableLambdaInstance(-2062896083, true, RemainingCountLabel(xs)) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
