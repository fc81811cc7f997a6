/*
 * Places StatsContent inside a section card with a fixed title. The loading flag controls both the
 * card and the compact layout.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.StatsItemContent(
    isLoading: Boolean,
    todayPickupCode: State<Int>,
    todayPickupNumber: State<String>,
    todayPickupCodeAmount: State<String>,
    todayPickupPackage: State<String>,
) {
    sectionCard("取件码统计", isLoading) {
        // The values go in as State objects rather than as read values. The mapping, in order, is
        // code to package count, number to average length, amount to common length, and package to
        // length type.
        StatsContent(
            isCompactLayout = isLoading,
            packageCountState = todayPickupCode,
            avgLengthState = todayPickupNumber,
            commonLengthState = todayPickupCodeAmount,
            lengthTypeState = todayPickupPackage,
        ).invoke()
    }
}
