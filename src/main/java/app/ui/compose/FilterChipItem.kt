/*
 * Renders one option chip in a lazy list whose label and selection depend on whether a value is
 * selected, and sends clicks to a remembered sort-or-header action.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

// 过滤筛选芯片
@Composable
fun LazyItemScope.FilterChipItem(mode: Int, selectedState: State<String?>, viewModel: PendingViewModel) {
    // A non-null selection means a filter is active, so the chip reads 全部, shows as unselected and
    // hides its arrow.
    val isFiltered = selectedState.value != null
    val onClick = remember(selectedState, viewModel) { SortOrHeaderClickAction(mode, selectedState, viewModel) }
    OptionChip(
        label = if (isFiltered) "全部" else "按时间",
        selected = !isFiltered,
        showArrow = !isFiltered,
        onClick = onClick
    )
}
