/*
 * Lays out one selectable package row, with a selection marker on the left and a text block on the
 * right. The text block puts the courier and pickup code on one line, with the pickup address and
 * arrival time beneath. It extends ColumnScope, so it can only be called inside a Column. It takes
 * the checked flag from the caller and holds no selection state of its own.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 包裹项内容
 */
@Composable
fun ColumnScope.SharePackageItemContent(
    isChecked: Boolean,
    packageEntity: PackageEntity
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        selectionCircle(isChecked = isChecked)

        // weight(1f) gives the text block all the width left after the marker and the 14dp gap,
        // which lets the inner SpaceBetween row push the pickup code to the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = packageEntity.courierCompany,
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                )
                // The pickup code is the most prominent text, larger and bold in the primary
                // colour.
                Text(
                    text = packageEntity.pickupCode,
                    fontSize = 17.sp,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.height(4.dp))
            // The address is held to one line, so a long address cannot make the row taller.
            Text(
                text = packageEntity.pickupAddress,
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1
            )
            Spacer(Modifier.height(3.dp))
            // The arrival time is shown as stored and dimmed by drawing onSurface at 45% alpha.
            Text(
                text = packageEntity.arrivalTime,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
            )
        }
    }
}
