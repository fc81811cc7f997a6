/*
 * Renders one row of a lazy payment plan list as a PlanCard, marking the row whose index equals
 * selectedIndex.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan

class PaymentPlanListItem(
    val plans: List<PaymentPlan>,
    val selectedIndex: Int,
    val onPlanSelected: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val plan = plans[index]
        val isSelected = index == selectedIndex
        // Keyed on the callback and the index, so PlanCard gets the same click object across
        // recompositions until one of them changes.
        val onPlanClick = remember(onPlanSelected, index) {
            IntegerCallbackLambda(onPlanSelected, index)
        }
        PlanCard(
            plan = plan,
            isSelected = isSelected,
            onClick = onPlanClick
        )
    }
}
