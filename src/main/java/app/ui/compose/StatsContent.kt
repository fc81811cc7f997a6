/*
 * Lays out four pickup-code statistics as a 2×2 grid: a padded Column holds two Rows, and each Row
 * has two equally weighted pickupCodeStatItem calls. Each item is fed from a State, plus a
 * per-item badge color and the shared compact flag. The State values are read during composition,
 * so a change to any of them recomposes the grid.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 统计页中的取件码统计网格：两行，每行两个统计项。
 */
internal class StatsContent(
    private val isCompactLayout: Boolean,
    private val packageCountState: androidx.compose.runtime.State<Int>,
    private val avgLengthState: androidx.compose.runtime.State<String>,
    private val commonLengthState: androidx.compose.runtime.State<String>,
    private val lengthTypeState: androidx.compose.runtime.State<String>
) {
    @Composable
    operator fun invoke() {
        // The 8dp padding on every side and the 12dp vertical spacing separate the two rows from
        // each other and from the card edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each item has weight 1f, so the two split the width left after the 12dp gap equally:
            // a 300dp row gives each item 144dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The Int count is turned into text here, while the other three states already
                // hold strings; badgeColor is passed as the Color's packed bits converted to Long
                // rather than as a Color.
                pickupCodeStatItem(
                    modifier = Modifier.weight(1f),
                    value = packageCountState.value.toString(),
                    label = "总取件码",
                    badgeColor = Color(0xFF007AFF).value.toLong(),
                    isCompact = isCompactLayout
                )
                pickupCodeStatItem(
                    modifier = Modifier.weight(1f),
                    value = avgLengthState.value,
                    label = "平均长度",
                    badgeColor = Color(0xFF34C759).value.toLong(),
                    isCompact = isCompactLayout
                )
            }
            // The second row uses the same spacing and weights, so its items line up under those
            // of the first row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                pickupCodeStatItem(
                    modifier = Modifier.weight(1f),
                    value = commonLengthState.value,
                    label = "常见长度",
                    badgeColor = Color(0xFFFF9500).value.toLong(),
                    isCompact = isCompactLayout
                )
                pickupCodeStatItem(
                    modifier = Modifier.weight(1f),
                    value = lengthTypeState.value,
                    label = "长度类型",
                    badgeColor = Color(0xFFAF52DE).value.toLong(),
                    isCompact = isCompactLayout
                )
            }
        }
    }
}
