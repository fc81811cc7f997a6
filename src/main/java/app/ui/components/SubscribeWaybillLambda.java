/*
 * Restart callback that Compose uses to rerun SubscribeWaybillSheet with the captured visibility
 * flag, waybill number, dismiss callback and SubscribeWaybillViewModel. The restarted sheet
 * receives the same view model object that was captured. Both variant branches pass identical
 * arguments to the same function, so the variant number does not change what runs. The second
 * argument is cast to Number rather than Integer, and its value is discarded either way.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscribeWaybillLambda implements Function2 {
    public final int variant;
    public final boolean visible;
    public final String waybillNumber;
    public final Function0 onDismiss;
    public final SubscribeWaybillViewModel viewModel;
    public final int changed;

    public SubscribeWaybillLambda(boolean visible, String waybillNumber, Function0 onDismiss, SubscribeWaybillViewModel subscribeWaybillViewModel, int changedFlags, int variantId) {
        this.variant = variantId;
        this.visible = visible;
        this.waybillNumber = waybillNumber;
        this.onDismiss = onDismiss;
        this.viewModel = subscribeWaybillViewModel;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed;
        boolean isVisible;
        Function0 dismissAction;
        String waybill;
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The captured flags, with the lowest bit set, make the sheet recompose instead of
                // skipping. The flags Compose passes in are not used.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                isVisible = this.visible;
                waybill = this.waybillNumber;
                dismissAction = this.onDismiss;
                SubscribeWaybillViewModel subscribeWaybillViewModel = this.viewModel;
                SubscribeWaybillSheetKt.SubscribeWaybillSheet(isVisible, waybill, dismissAction, subscribeWaybillViewModel, $composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer $defaultComposer = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch repeats the case 0 work exactly, including how the flags are
                // derived.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                isVisible = this.visible;
                waybill = this.waybillNumber;
                dismissAction = this.onDismiss;
                SubscribeWaybillViewModel defaultViewModel = this.viewModel;
                SubscribeWaybillSheetKt.SubscribeWaybillSheet(isVisible, waybill, dismissAction, defaultViewModel, $defaultComposer, $changed);
                return Unit.INSTANCE;
        }
    }
}
