/*
 * Redraws one of several composables that take no arguments of their own, chosen by caseIndex,
 * which is fixed at construction. The constructor takes changedFlags first and caseIndex second.
 * Each branch passes the composer from p1 and the stored flags with bit 0 set to its composable,
 * then returns Unit.INSTANCE, so one class can stand in as the Function2 for each of them.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.AddEditAddressSheetKt;
import app.ui.components.SharePackagesSheetKt;
import app.ui.components.SubscribeWaybillSheetKt;
import app.ui.components.VipSheetKt;
import room.RoomScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Values 0 to 4 and 6 to 8 have their own branch; 5 and any other value run the default
     * branch, which draws the feature comparison table.
     */
    public final int caseIndex;
    public final int  changedFlags;

    public ComposableDispatchLambda(int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch except case 3 first casts p2 to Integer and discards it. A null p2 then
        // throws NullPointerException, and a non-Integer throws ClassCastException, before
        // anything is drawn; case 3 never reads p2.
        switch (caseIndex) {
            case 0:
                Composer composer= (Composer) p1;
                ((Integer) p2).getClass();
                // changedFlags | 1 sets the lowest bit before the runtime's updateChangedFlags
                // adjusts the value, so stored flags of 6 are passed on as updateChangedFlags(7).
                // The same step recurs in every branch of this file.
                ComposeHelpers2.pickedStatusTag(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) p1;
                ((Integer) p2).intValue();
                SettingsScreenKt.proBadge(composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                SettingsScreenKt.settingsItemDivider(composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                SettingsScreenKt.aboutDivider((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) p2).getClass();
                RoomScreenKt.InstructionCard((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) p2).getClass();
                AddEditAddressSheetKt.FormLabel((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) p2).intValue();
                SharePackagesSheetKt.emptyState((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) p2).intValue();
                SubscribeWaybillSheetKt.UsageInstructions((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                VipSheetKt.FeatureComparisonTable((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
