package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.StatsItemContent(
    isLoading: Boolean,
    todayPickupCode: State<Int>,
    todayPickupNumber: State<Int>,
    todayPickupCodeAmount: State<Long>,
    todayPickupPackage: State<Int>,
) {
    // The same isLoading flag goes to the card and its content; the State holders are forwarded
    // here without being read.
    sectionCard("取件码统计", isLoading) {
        StatsContent(
            isLoading = isLoading,
            todayPickupCode = todayPickupCode,
            todayPickupNumber = todayPickupNumber,
            todayPickupCodeAmount = todayPickupCodeAmount,
            todayPickupPackage = todayPickupPackage,
        )
    }
}
