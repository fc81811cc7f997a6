/*
 * Restarts one of three composables when Compose recomposes its scope: kind 0 calls sectionCard,
 * kind 1 calls ShipperChip, and any other kind calls PlanCard. One Object target, one boolean and
 * one Function callback are shared by all three, so kind decides how target and callback are cast
 * back.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.components.SubscribeWaybillSheetKt;
import app.ui.components.VipSheetKt;

import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan;
import com.qualevio.pickuppartnerandroid.data.model.Shipper;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Function callback;
    public final int changedFlags;

    /**
     * The fourth argument is the changed mask and the fifth is the kind, the reverse of the field
     * order; swapping them picks the wrong branch.
     */
    public ScreenRecomposer(Object obj, boolean z, Function function, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.enabled = z;
        this.callback = function;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        int i = this.kind;
        Composer $composer = (Composer) base;
        Integer changedValue = (Integer) changed;
        switch (i) {
            case 0:
                Composer composer = $composer;
                changedValue.intValue();
                int sectionFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // For kind 0, the callback must be a ComposableLambda, which is passed to
                // sectionCard as its composable content, and target must be a String; any other
                // type throws ClassCastException.
                StatsComposables.sectionCard((String) this.target, this.enabled, (Function2) (ComposableLambda) this.callback, composer, sectionFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = $composer;
                changedValue.intValue();
                int chipFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // For kind 1 and any other kind, the callback is cast to Function0 and target to
                // Shipper or PaymentPlan. Each restart forces a redraw by ORing 1 into the
                // captured mask.
                SubscribeWaybillSheetKt.ShipperChip((Shipper) this.target, this.enabled, (Function0) this.callback, composer2, chipFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = $composer;
                changedValue.intValue();
                int planFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VipSheetKt.PlanCard((PaymentPlan) this.target, this.enabled, (Function0) this.callback, composer3, planFlags);
                return Unit.INSTANCE;
        }
    }
}
