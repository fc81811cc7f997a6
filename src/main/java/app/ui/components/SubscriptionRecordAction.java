/*
 * Zero-argument callback that hands the captured SubscriptionRecord to the captured onSelect
 * function and returns Unit. Whatever onSelect returns is discarded, and both variant branches
 * behave identically.
 */
package app.ui.components;

import com.qualevio.pickuppartnerandroid.data.model.SubscriptionRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionRecordAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final SubscriptionRecord record;

    public SubscriptionRecordAction(Function1 function1, SubscriptionRecord subscriptionRecord, int variantId) {
        this.variant = variantId;
        this.onSelect = function1;
        this.record = subscriptionRecord;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The record is passed as captured on every call; nothing here checks it for null.
                this.onSelect.invoke(this.record);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.record);
                return Unit.INSTANCE;
        }
    }
}
