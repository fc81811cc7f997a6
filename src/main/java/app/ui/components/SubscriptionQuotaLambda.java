/*
 * Restart callback that Compose uses to rerun QuotaHint with the captured SubscriptionQuota. The
 * Integer argument from Compose is unboxed and ignored; the flags passed to QuotaHint come from
 * the captured value. Both variant branches make the same call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQuota;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionQuotaLambda implements Function2 {
    public final int variant;
    public final SubscriptionQuota $it;
    public final int changed;

    public SubscriptionQuotaLambda(SubscriptionQuota subscriptionQuota, int changedFlags, int variantId) {
        this.variant = variantId;
        this.$it = subscriptionQuota;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // These flags are computed before the switch so both branches share them. Setting the
        // lowest bit forces QuotaHint to recompose even if the quota compares equal.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscribeWaybillSheetKt.QuotaHint(this.$it, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                SubscribeWaybillSheetKt.QuotaHint(this.$it, defaultComposer, $changed);
                return Unit.INSTANCE;
        }
    }
}
