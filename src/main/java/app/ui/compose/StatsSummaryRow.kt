/*
 * A row of two equal-width stat cards inside a lazy list item. One shows the weekly average
 * pickups and the other shows the most used type, each with its own icon and accent colour.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.qualevio.pickuppartnerandroid.R

/**
 * 统计摘要行（周均取件 + 最常用）
 */
@Composable
fun LazyItemScope.StatsSummaryRow(
    isDarkTheme: Boolean,
    weeklyAvg: State<Int>,
    mostUsedType: State<String>
) {
    // The cards are spaced 12 dp apart and aligned to the top, so cards of different heights line
    // up along their top edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both cards use weight 1 and share the row width equally. The colour is passed as its
        // packed value converted to a Long.
        statCard(
            Modifier.weight(1f),
            R.drawable.ic_aggregation,
            "周均取件",
            weeklyAvg.value.toString(),
            Color(0xFFFF9500).value.toLong(),
            isDarkTheme
        )
        // The most used type string is shown exactly as it is in the State.
        statCard(
            Modifier.weight(1f),
            R.drawable.ic_rating,
            "最常用",
            mostUsedType.value,
            Color(0xFFAF52DE).value.toLong(),
            isDarkTheme
        )
    }
}
