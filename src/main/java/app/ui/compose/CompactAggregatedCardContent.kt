/*
 * Renders the body of a compact card for one package group: a header with the group name, the
 * total count and, when packages are pending, a one-tap button; below it, one compact row per
 * package. Each row gets its own package bound into the edit, pickup and third callbacks. The
 * header button and the rows both call onPendingClick, so a group tap and a single-row tap share
 * one path. The button's spinner state is keyed on the group id.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage

/**
 * An extension on ColumnScope, so it can only be called inside a Column's content; selectedId is
 * passed unchanged to every row.
 */
@Composable
fun ColumnScope.CompactAggregatedCardContent(
    aggregatedPackage: AggregatedPackage,
    selectedId: String,
    onPendingClick: (PackageEntity) -> Unit,
    onRowEdit: (PackageEntity) -> Unit,
    onRowDelete: (PackageEntity) -> Unit
) {
    val aggregated = aggregatedPackage
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With SpaceBetween, the name and count stay at the start and the button sits at the far
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = aggregated.groupName, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.width(6.dp))
                // The count gets the suffix directly, so a totalCount of 3 shows "3件".
                Text(text = "${aggregated.totalCount}件", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // When pendingCount is zero, the header shows only the name and count, with no button
            // and no processing state.
            if (aggregated.pendingCount > 0) {
                // One-tap action for the whole group; shows a spinner while it runs
                var isProcessing by remember(aggregated.id) { mutableStateOf(false) }
                // This is remembered without a key, so one interaction source lasts across
                // recompositions; with indication null it only routes the click events.
                val interactionSource = remember { MutableInteractionSource() }
                // The first tap calls onPendingClick for every package in the group, in list order, with
                // no ripple. isProcessing is only ever set to true here. It clears only when
                // aggregated.id changes or the button leaves composition.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                if (isProcessing) return@clickable
                                isProcessing = true
                                aggregated.packages.forEach { onPendingClick(it) }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // While the tap's callbacks run and afterwards, the spinner takes the icon's
                    // place inside the same 28dp box, so the header height does not jump.
                    if (isProcessing) {
                        statusIndicator(true, 22.dp, MaterialTheme.colorScheme.primary, 2.0f)
                    } else {
                        // This is the idle look: a 20dp circle tinted in the outline colour, with
                        // a content description for screen readers.
                        Image(
                            painter = painterResource(DrawableIds.ic_circle),
                            contentDescription = "一键已取",
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outline)
                        )
                    }
                }
            }
        }
        // This separates the header from the first package row.
        Spacer(Modifier.height(4.dp))
        // Spacers go only between rows, so three packages get two 4dp gaps and nothing follows the
        // last row.
        aggregated.packages.forEachIndexed { index, pkg ->
            if (index > 0) Spacer(Modifier.height(4.dp))
            // Each lambda captures this iteration's pkg, so a row's pickup, edit and third action
            // always act on that row's package.
            compactPackageRow(pkg, selectedId, onPickup = { onPendingClick(pkg) }, onEdit = { onRowEdit(pkg) }, onCopy = { onRowDelete(pkg) })
        }
    }
}
