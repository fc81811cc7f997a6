package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

private fun LazyListScope.categorizedLazyListContent(
    selectedState: State<*>,
    viewModel: PendingViewModel,
    itemsState: State<List<PendingItem>>
) {
    // The filter chip goes first, so it always sits above the item rows.
    item { FilterChipItem(0, selectedState, viewModel)() }
    // Read once so the item count, the keys, the content types and the rows all use the same list.
    val pendingItems = itemsState.value
    items(pendingItems.size, key = CacheEvictLambda(8, LambdaDispatcher(0), pendingItems), contentType = CacheEvictLambda(9, NullResultLambda.OPTION_5, pendingItems)) { index ->
        PendingItemRowLambda(pendingItems, viewModel, selectedState, 0)(index)
    }
}

/**
 * Same layout as above; only the index arguments change from 0 to 1.
 */
private fun LazyListScope.categorizedLazyListContentDup(
    selectedState: State<*>,
    viewModel: PendingViewModel,
    itemsState: State<List<PendingItem>>
) {
    item { FilterChipItem(1, selectedState, viewModel)() }
    val pendingItems = itemsState.value
    items(pendingItems.size, key = CacheEvictLambda(10, LambdaDispatcher(1), pendingItems), contentType = CacheEvictLambda(11, NullResultLambda.OPTION_6, pendingItems)) { index ->
        PendingItemRowLambda(pendingItems, viewModel, selectedState, 1)(index)
    }
}
