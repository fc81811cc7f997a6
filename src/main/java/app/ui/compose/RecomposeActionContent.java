/*
 * Restarts one of three two-callback composables chosen by variant, each with the stored onConfirm
 * and onCancel. Variant 0 calls RoomScreenKt.RoomTopBar, 1 calls
 * SubscribeWaybillSheetKt.SubscribeWaybillSheet, and any other value calls
 * RoomScreenKt.RoomActionDialog.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.SubscribeWaybillSheetKt;
import room.RoomScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeActionContent implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changed;

    public RecomposeActionContent(final Function0<Unit> onConfirm, final Function0<Unit> onCancel, int changed, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // default catches every value other than 0 and 1, so a variant of 2 or of 7 alike shows
        // RoomActionDialog.
        switch (this.variant) {
            case 0:
                // In each branch the lowest flag bit is set before updateChangedFlags, and the
                // second invoke argument is not read.
                RoomScreenKt.RoomTopBar(this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 1:
                SubscribeWaybillSheetKt.SubscribeWaybillSheet(this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            default:
                RoomScreenKt.RoomActionDialog(this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
