/*
 * Re-runs a PayButton call with stored arguments: the selected, enabled and recommended flags, the
 * PaymentPlan and a click callback. The $changed flags are adjusted by invoke before the call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentPlanLambda implements Function2 {
    public final Function0 onClick;
    public final int $changed;
    public final boolean $enabled;
    public final PaymentPlan $plan;
    public final boolean $recommended;
    public final boolean $selected;

    /**
     * The three booleans arrive in the order selected, enabled, recommended, with the plan between
     * the second and third. invoke passes them on in that same order, so swapping two of them at a
     * call site compiles but misroutes the values.
     */
    public PaymentPlanLambda(final boolean $selected, final boolean $enabled, final PaymentPlan $plan, final boolean $recommended, final Function0 onClick, final int $changed) {
        this.$selected = $selected;
        this.$enabled = $enabled;
        this.$plan = $plan;
        this.$recommended = $recommended;
        this.onClick = onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // $changed 0 becomes 1 here, then updateChangedFlags rewrites it.
        final int n2 = this.$changed | 0x1;
        VipSheetKt.PayButton(this.$selected, this.$enabled, this.$plan, this.$recommended, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(n2));
        return Unit.INSTANCE;
    }
}
