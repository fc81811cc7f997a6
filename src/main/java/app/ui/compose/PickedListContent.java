/*
 * Composable body that draws one aggregated package in the picked list, choosing a compact or a
 * full card from the isCompactMode state. Each branch builds three callbacks, keeps them across
 * recompositions in remember slots, and passes them with the captured AggregatedPackage to
 * PickedScreenKt.CompactAggregatedPickedCard or PickedScreenKt.AggregatedPickedCard. The view
 * model goes to PackageActionHandler, the Context and message state to CopyPickupCodeLambda, and
 * the three edit states to PackageEditClickHandler. The action and copy callbacks are rebuilt when
 * their key object changes identity, while the edit handler is built only when its slot is empty.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickedListContent implements Function2 {
    public final AggregatedPackage $aggregatedPackage;
    public final PickedViewModel $viewModel;
    public final Context $context;
    public final State $isCompactMode;
    public final MutableState $messageState;
    public final MutableState $editPackageState;
    public final MutableState $editDialogState;
    public final MutableState $editValueState;

    public PickedListContent(AggregatedPackage aggregatedPackage, PickedViewModel pickedViewModel, Context context, State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$aggregatedPackage = aggregatedPackage;
        this.$viewModel = pickedViewModel;
        this.$context = context;
        this.$isCompactMode = state;
        this.$messageState = mutableState;
        this.$editPackageState = mutableState2;
        this.$editDialogState = mutableState3;
        this.$editValueState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skipped only when the low change bits are 2 and the composer permits skipping. Otherwise
        // the chosen card is recomposed.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1011519899, iIntValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PickedScreen.kt:459)");
            }
            Lazy lazy = PickedScreenKt.isoDateParser;
            PickedViewModel viewModel = this.$viewModel;
            Context context = this.$context;
            // The compact flag is read on every run, so toggling it switches branches. Each branch
            // sits in its own replace group with a distinct key, so callbacks remembered in one
            // branch never fill the other branch's slots.
            if (((Boolean) this.$isCompactMode.getValue()).booleanValue()) {
                composer.startReplaceGroup(-884312147);
                // The current user id is collected from the view model only here, because only the
                // compact card takes it.
                String strValue = (String) SnapshotStateKt.collectAsState(viewModel.currentUserId, null, composer, 0, 1).getValue();
                composer.startReplaceGroup(-721254679);
                boolean zChangedInstance = composer.changedInstance(viewModel);
                Object objRememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Rebuilt when the view model instance changes or when the slot is still empty on
                // first composition. Otherwise the remembered handler is reused, so the card gets
                // the same callback object.
                if (zChangedInstance || objRememberedValue == companion.getEmpty()) {
                    // Built with kind 0 here; the full branch uses kind 1.
                    objRememberedValue = new PackageActionHandler(viewModel, 0);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function1 function1 = (Function1) objRememberedValue;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-721251141);
                boolean zChangedInstance2 = composer.changedInstance(context);
                Object objRememberedValue2 = composer.rememberedValue();
                // Only the Context is compared. messageState is captured when the lambda is built.
                if (zChangedInstance2 || objRememberedValue2 == companion.getEmpty()) {
                    objRememberedValue2 = new CopyPickupCodeLambda(context, this.$messageState, 0);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function1 function12 = (Function1) objRememberedValue2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-721237209);
                Object objRememberedValue3 = composer.rememberedValue();
                // No key is compared, so this handler is built once for its slot and keeps the
                // three edit states it first captured. Kind 4 here contrasts with kind 5 in the
                // full branch.
                if (objRememberedValue3 == companion.getEmpty()) {
                    objRememberedValue3 = new PackageEditClickHandler(this.$editPackageState, this.$editDialogState, this.$editValueState, 4);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 function13 = (Function1) objRememberedValue3;
                composer.endReplaceGroup();
                // The compact card receives the package, the user id, and then the action, copy
                // and edit callbacks.
                PickedScreenKt.CompactAggregatedPickedCard(this.$aggregatedPackage, strValue, function1, function12, function13, composer, 24576);
                composer.endReplaceGroup();
            } else {
                // The full branch remembers the same three callbacks in a different order, using
                // kinds 5, 1 and 1, and its card takes no user id.
                composer.startReplaceGroup(-883146144);
                composer.startReplaceGroup(-721220249);
                Object objRememberedValue4 = composer.rememberedValue();
                Composer.Companion companion2 = Composer.Companion;
                if (objRememberedValue4 == companion2.getEmpty()) {
                    objRememberedValue4 = new PackageEditClickHandler(this.$editPackageState, this.$editDialogState, this.$editValueState, 5);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 function14 = (Function1) objRememberedValue4;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-721209829);
                boolean zChangedInstance3 = composer.changedInstance(context);
                Object objRememberedValue5 = composer.rememberedValue();
                // As in the compact branch, the copy callback is rebuilt only when the Context
                // instance changes.
                if (zChangedInstance3 || objRememberedValue5 == companion2.getEmpty()) {
                    objRememberedValue5 = new CopyPickupCodeLambda(context, this.$messageState, 1);
                    composer.updateRememberedValue(objRememberedValue5);
                }
                Function1 function15 = (Function1) objRememberedValue5;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-721196279);
                boolean zChangedInstance4 = composer.changedInstance(viewModel);
                Object objRememberedValue6 = composer.rememberedValue();
                if (zChangedInstance4 || objRememberedValue6 == companion2.getEmpty()) {
                    objRememberedValue6 = new PackageActionHandler(viewModel, 1);
                    composer.updateRememberedValue(objRememberedValue6);
                }
                Function1 function16 = (Function1) objRememberedValue6;
                composer.endReplaceGroup();
                // The full card takes the edit, copy and action callbacks in that order, unlike
                // the compact card.
                PickedScreenKt.AggregatedPickedCard(this.$aggregatedPackage, function14, function15, function16, composer, 48);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
