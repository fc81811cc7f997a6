/*
 * Renders one aggregated group as a padded column: a header row with the group's name and its item
 * count, then one compact row per package in list order. Each row's click, action and delete
 * callbacks capture that row's entity and forward it to the handlers given to the constructor. The
 * card keeps no state of its own and only shows what the group and search query already hold.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage

/** 聚合卡片内容：分组头（名称 + 件数）和本组所有 [compactAggregatedPickedRow] */
internal class AggregatedPackageCard(
    private val group: AggregatedPackage,
    private val searchQuery: String,
    private val onEntryClick: (PackageEntity) -> Unit,
    private val onEntryAction: (PackageEntity) -> Unit,
    private val onEntryDelete: (PackageEntity) -> Unit,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a column such as
     * the card's container.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 分组头：名称 + 件数
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The inner row keeps the name and count together at the start; the outer
                // SpaceBetween arrangement has only this one child.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = group.groupName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.width(6.dp))
                    // A group with totalCount 3 shows "3件". The number comes from the group's own
                    // count, not from the size of its packages list.
                    Text(
                        text = "${group.totalCount}件",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // 本组快递，相邻两条之间留出间距
            group.packages.forEachIndexed { idx, entity ->
                if (idx > 0) Spacer(Modifier.height(4.dp))
                // Every row gets the same searchQuery. Each lambda wraps its own entity, so
                // tapping the second row calls onEntryClick with the second package.
                compactAggregatedPickedRow(
                    entity = entity,
                    searchQuery = searchQuery,
                    onClick = { onEntryClick(entity) },
                    onAction = { onEntryAction(entity) },
                    onDelete = { onEntryDelete(entity) },
                )
            }
        }
    }
}
