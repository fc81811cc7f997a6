/*
 * Renders the body of a grouped package card from one AggregatedPackage: a header with the group
 * name, a total-count line and a picked-up badge, then up to two horizontally scrolling tag rows,
 * then one sub-item per package. Each package row forwards the package to the caller's edit,
 * delete and mark-picked callbacks, so this composable holds no state of its own. The same rule
 * picks the per-package label in both the first tag row and the rows below. If the group has a
 * courierCompany, the label is each package's pickupAddress; otherwise it is the package's
 * courierCompany.
 */
package app.ui.compose

import app.theme.secondaryBackgroundColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage

/**
 * Content of an aggregated picked-package card: header with counts, tag rows and one row per package
 * with edit/delete/mark-picked actions.
 */
@Composable
fun ColumnScope.AggregatedPickedCardContent(
    group: AggregatedPackage,
    isPickedDetailExpanded: Boolean,
    onEditPackageClick: (PackageEntity) -> Unit,
    onDeletePackageClick: (PackageEntity) -> Unit,
    onMarkPickedUpClick: (PackageEntity) -> Unit,
) {
    // The badge text color is one of two fixed colors, chosen by whether the picked detail is
    // expanded.
    val pickupBadgeColor = Color(if (isPickedDetailExpanded) 0xFF81C784 else 0xFF4CAF50)
    Column(modifier = Modifier.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name and count column all width left after the badge, so a long
            // name cannot push the badge out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = group.groupName, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurface)
                Text(text = "\u5171${group.totalCount}\u4ef6", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Box(modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(secondaryBackgroundColor())
                .padding(horizontal = 8.dp, vertical = 3.dp)) {
                Text(text = "\u5df2\u53d6${group.pickedUpCount}", fontSize = 11.sp, fontWeight = FontWeight.Medium, color = pickupBadgeColor)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Blank labels are dropped and duplicates removed, so each tag appears once; for example
        // addresses "A", "", "A", "B" give tags "A" and "B". distinct() also keeps the LazyRow
        // keys unique, since Compose throws on duplicate item keys.
        val contributionTags = group.packages
            .map { if (group.courierCompany != null) it.pickupAddress else it.courierCompany }
            .filter { it.isNotBlank() }
            .distinct()
        // The whole first tag row, including its LazyRow, is skipped when no package has a usable
        // label.
        if (contributionTags.isNotEmpty()) {
            androidx.compose.foundation.lazy.LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(contributionTags, key = { it }) { tag ->
                    Text(text = tag, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.08f), RoundedCornerShape(6.dp)).padding(horizontal = 10.dp, vertical = 4.dp))
                }
            }
        }
        // Null notes are dropped by mapNotNull, and blank ones by the filter; distinct again keeps
        // the string keys unique.
        val alsoTags = group.packages.mapNotNull { it.noteText }.filter { it.isNotBlank() }.distinct()
        if (alsoTags.isNotEmpty()) {
            // This spacer sits inside the check, so no gap is added when there are no note tags.
            Spacer(modifier = Modifier.height(8.dp))
            androidx.compose.foundation.lazy.LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(alsoTags, key = { it }) { tag ->
                    Text(text = tag, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.08f), RoundedCornerShape(6.dp)).padding(horizontal = 10.dp, vertical = 4.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A divider is drawn only before rows after the first, so n packages get n - 1 dividers.
        group.packages.forEachIndexed { index, pkg ->
            if (index > 0) {
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            }
            // Unlike the tag row, this label is not filtered, so a blank value is still passed to
            // the sub-item.
            val tag = if (group.courierCompany != null) pkg.pickupAddress else pkg.courierCompany
            AggregatedPickedSubItem(pkg, tag, { onEditPackageClick(pkg) }, { onDeletePackageClick(pkg) }, { onMarkPickedUpClick(pkg) })
        }
    }
}
