/*
 * Renders the body of a member package card. It builds four click actions, each binding the
 * package entity to one of the four callbacks, and passes them, with the entity and the selection
 * flag, to DateFormats.MemberPackageCardContent. Each action is cached in its own replace group
 * and rebuilt only when its callback or the entity compares as changed. This gives the card
 * content stable Function0 instances across recompositions. The whole body is skipped when the
 * flags report no change and the composer can skip.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageCardLambda implements Function2 {

    public final PackageEntity packageEntity;
    /**
     * Forwarded unchanged to the card content and used in no remember key, so toggling it does not
     * rebuild any action.
     */
    public final boolean isSelected;
    public final Function1 onPickup;
    public final Function1 onDelete;
    public final Function1 onShare;
    public final Function1 onDetails;

    public PackageCardLambda(PackageEntity packageEntity, boolean isSelected, Function1 onPickup, Function1 onDelete, Function1 onShare, Function1 onDetails) {
        this.packageEntity = packageEntity;
        this.isSelected = isSelected;
        this.onPickup = onPickup;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onDetails = onDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no input was reported as changed. Skipping then happens only if
        // the composer allows it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-254791977, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.MemberPackageCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PendingScreen.kt:2434)");
            }
            composer.startReplaceGroup(-1979058800);
            final Function1 function1 = this.onPickup;
            final PackageEntity packageEntity = this.packageEntity;
            // Bitwise | rather than || makes both changed calls run. Each call records its value
            // in a composer slot, so short-circuiting would leave the entity unrecorded whenever
            // the callback had changed.
            boolean changed = composer.changed(function1) | composer.changed(packageEntity);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The trailing codes 7, 8, 9 and 10 give each of the four actions its own code,
                // one per callback field.
                rememberedValue = new ClickLambda(function1, packageEntity, 7);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The groups run in a fixed order: pickup, delete, share, details. Reordering them
            // would make each rememberedValue read another group's slot.
            composer.startReplaceGroup(-1979055889);
            final Function1 function12 = this.onDelete;
            boolean changedInstance = composer.changed(function12) | composer.changed(packageEntity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ClickLambda(function12, packageEntity, 8);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1979052877);
            Function1 function13 = this.onShare;
            boolean changedInstance2 = composer.changed(function13) | composer.changed(packageEntity);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ClickLambda(function13, packageEntity, 9);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1979049675);
            final Function1 function14 = this.onDetails;
            boolean changed2 = composer.changed(function14) | composer.changed(packageEntity);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new ClickLambda(function14, packageEntity, 10);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 function04 = (Function0) rememberedValue4;
            composer.endReplaceGroup();
            // Passing 0 as the changed flags reports nothing as known, so the card content
            // compares its own inputs.
            DateFormats.MemberPackageCardContent(packageEntity, this.isSelected, function0, function02, function03, function04, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
