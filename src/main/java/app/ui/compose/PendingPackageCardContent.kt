/*
 * Chooses between the expanded and collapsed pending-package layouts inside a Column, passing the
 * package, the pickup flag and the action callbacks to whichever one is shown.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 根据展开态切换待取件详细或折叠布局。
 */
@Composable
fun ColumnScope.PendingPackageCardContent(
    isExpanded: Boolean,
    pkg: PackageEntity,
    canPickup: Boolean,
    onViewDetails: () -> Unit,
    onMarkAsPickedUp: () -> Unit,
    onDeleteManualPending: () -> Unit
) {
    if (isExpanded) {
        PendingPackageExpandedContent(
            pkg = pkg,
            canPickup = canPickup,
            onViewDetails = onViewDetails,
            onMarkAsPickedUp = onMarkAsPickedUp,
            onDeleteManualPending = onDeleteManualPending
        )
    } else {
        // The collapsed layout gets no onViewDetails, so the view-details action is available only
        // while isExpanded is true.
        PendingPackageCollapsedContent(
            pkg = pkg,
            canPickup = canPickup,
            onMarkAsPickedUp = onMarkAsPickedUp,
            onDeleteManualPending = onDeleteManualPending
        )
    }
}
