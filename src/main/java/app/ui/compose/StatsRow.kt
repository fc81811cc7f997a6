/*
 * Draws two equal stat cards for this month's and total pickups. Both counts are read from State
 * during composition, so a change in either recomposes the row. One hasOverview flag sets
 * visibility for both cards together. Each icon background is handed to statCard as the Long form
 * of a Compose Color.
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
import com.qualevio.pickuppartnerandroid.DrawableIds

// region statsRow
/**
 * 统计行：显示本月取件和累计取件的统计数据
 */
@Composable
fun LazyItemScope.StatsRow(
    hasOverview:           Boolean,
    monthPackageCount:     State<Int>,
    cumulativePackageCount: State<Int>
) {
    // Each card has weight 1f, so the two split the width evenly after the 12 dp gap. Color.value
    // is the packed ULong, and toLong keeps its bits.
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment     = Alignment.Top
    ) {
        // 本月取件统计
        statCard(
            modifier = Modifier.weight(1f),
            icon     = DrawableIds.ic_add,
            title    = "本月取件",
            value    = monthPackageCount.value.toString(),
            iconBg   = Color(0xFF007AFF).value.toLong(),
            visible  = hasOverview
        )
        // 累计取件统计
        statCard(
            modifier = Modifier.weight(1f),
            icon     = DrawableIds.ic_package,
            title    = "累计取件",
            value    = cumulativePackageCount.value.toString(),
            iconBg   = Color(0xFF34C759).value.toLong(),
            visible  = hasOverview
        )
    }
}
// endregion
