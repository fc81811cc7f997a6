/*
 * Renders one member's group of pending packages as a card. It has a header with the avatar, the
 * name and the pending count, then a divider, then one swipeable row for each package. The caller
 * decides selection: a group is selected when its appAccountId equals selectedId. That flag sets
 * the avatar placeholder, chooses the swipe-down path and is passed to every row. All actions are
 * reported through the PackageEntity callbacks; this composable only forwards them.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ObsAsyncImage
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

@Composable
fun ColumnScope.PackageCardContent(
    group: MemberPackageGroup,
    selectedId: String,
    selectedColor: Int,
    onSelect: (PackageEntity) -> Unit,
    onToggle: (PackageEntity) -> Unit,
    onRemove: (PackageEntity) -> Unit,
    onEdit: (PackageEntity) -> Unit,
    onShare: (PackageEntity) -> Unit,
    onDetail: (PackageEntity) -> Unit
) {
    val displayName = group.displayName
        // Every row in the group shares this flag. It depends only on whether the caller's
        // selectedId matches this group's appAccountId, so an unmatched selectedId leaves the
        // whole card unselected.
        val isSelected = group.appAccountId == selectedId
    Column(Modifier.fillMaxWidth()) {
        // 会员头部
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            displayName.firstOrNull()?.toString()
            ObsAsyncImage(
                url = group.avatarUrl,
                contentDescription = displayName,
                modifier = ComposeCache.ComposeModifiers.avatarModifier(Modifier.size(36.dp), 8),
                contentScale = ContentScale.Crop,
                placeholder = when {
                    // The placeholder gets selectedColor only for the selected group; any other
                    // group passes 0.
                    isSelected -> selectedColor
                    else -> 0
                },
                error = PendingLambdas.avatarError,
                fallback = PendingLambdas.avatarFallback
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = displayName,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count is group.packages.size, so it always equals the number of rows
                // rendered below.
                Text(
                    text = group.packages.size.toString(),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = " 待取",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 14.sp
                )
            }
        }

        // Separates the header from the first row; later rows add their own dividers.
        HorizontalDivider(Modifier
            .fillMaxWidth()
            .height(1.dp), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))

        // 包裹列表
        group.packages.forEachIndexed { index, entity ->
            key(entity.id) {
                // A divider goes only before rows after the first. For example, 3 packages give 2
                // inner dividers, and the first row needs none because the header divider sits
                // right above it.
                if (index > 0) {
                    HorizontalDivider(Modifier
                        .fillMaxWidth()
                        .height(1.dp), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
                }
                // This sits inside key(entity.id), so when a package is removed or reordered, each
                // gesture's composition state stays with its own package rather than its position.
                // Swipe up selects. Swipe down calls onToggle and then onRemove for an unselected
                // group, and calls only onRemove for a selected one.
                app.ui.components.SwipeActionGesture(
                    onSwipeUp = { onSelect(entity) },
                    onSwipeDown = {
                        // 如果是未展开的会员，先切换选中再删除
                        if (!isSelected) onToggle(entity)
                        onRemove(entity)
                    },
                    content = { PackageRowContent(entity, isSelected, onEdit, onShare, onSelect, onDetail) }
                )
            }
        }
    }
}
