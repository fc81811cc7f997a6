/*
 * Orders PaymentPlan objects by ascending getScore using compareValues. Where a score is null,
 * compareValues sorts that plan before any plan with a non-null score.
 */
package app.ui.components;

import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentPlanScoreComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((PaymentPlan)o).getScore(), ((PaymentPlan)o2).getScore());
    }
}
