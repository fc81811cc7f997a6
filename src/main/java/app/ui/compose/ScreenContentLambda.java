/*
 * Renders one of five dialog or settings pieces chosen by variant, each built from a
 * view-model-like object, an entity-like object and two states. Variants 0 to 2 build an action
 * from the view model, the entity and both states and show it as a text button. Variant 3 reads
 * three displayed values and builds three settings callbacks for SettingsOptionsContent. The
 * default branch builds an about-section action and a state setter for AboutSettingsContent. Each
 * callback is cached in a replace group and rebuilt only when its keyed inputs change, and the
 * whole body is skipped when the flags and composer allow it.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.manual.StateSetter;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * Cast to MutableState and passed to the action in variants 0 to 2 and in the default branch.
     * In variant 3 its value is read as a String.
     */
    public final State firstState;
    /**
     * A PendingViewModel in variants 0 and 1, a PickedViewModel in 2 and a SettingsViewModel in 3.
     * In the default branch it is a Function0, passed through as the first argument of
     * AboutSettingsContent.
     */
    public final Object viewModel;
    /**
     * A PackageEntity in variants 0 and 2, an AggregatedPackage in 1, a State holding a Boolean in
     * 3, and the SettingsViewModel in the default branch.
     */
    public final Object entity;
    public final int variant;
    /**
     * Cast to MutableState in variants 0 to 2 and in the default branch, where it feeds
     * StateSetter. In variant 3 a Boolean is read from it.
     */
    public final State secondState;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        State state = this.firstState;
        Object obj3 = this.viewModel;
        Object obj4 = this.entity;
        switch (i) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // The ternary comes down to this: run the body unless the low two flag bits are 2
                // and the composer is skipping.
                if (((intValue & 3) == 2 && composer.getSkipping()) ? false : true) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1092531779, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:528)");
                    }
                    composer.startReplaceGroup(-988170791);
                    // changedInstance compares the view model by identity, while changed compares
                    // the entity with equals. A new entity that is equal to the old one therefore
                    // keeps the cached action.
                    boolean changed = composer.changedInstance((PendingViewModel) obj3) | composer.changed((PackageEntity) obj4);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Action code 1 is used, with both states; the same instance is stored in
                        // the slot and kept in the local.
                        PendingPackageAction packageConfirmAction = new PendingPackageAction((PendingViewModel) obj3, (PackageEntity) obj4, (MutableState) state, (MutableState) this.secondState, 1);
                        composer.updateRememberedValue(packageConfirmAction);
                        rememberedValue = packageConfirmAction;
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons2.lambdaCard, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (((intValue & 3) == 2 && composer.getSkipping()) ? false : true) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-292957250, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:586)");
                    }
                    composer.startReplaceGroup(-988077635);
                    // Both keys use changedInstance here, so a new AggregatedPackage object
                    // rebuilds the action even when it is equal to the old one.
                    boolean changed2 = composer.changedInstance((PendingViewModel) obj3) | composer.changedInstance((AggregatedPackage) obj4);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        ActionCallback stationSelectLambda = new ActionCallback((PendingViewModel) obj3, (AggregatedPackage) obj4, (MutableState) state, (MutableState) this.secondState, 1);
                        composer.updateRememberedValue(stationSelectLambda);
                        rememberedValue2 = stationSelectLambda;
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons2.lambdaButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (((intValue & 3) == 2 && composer.getSkipping()) ? false : true) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-707836741, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:224)");
                    }
                    composer.startReplaceGroup(-495793060);
                    boolean changed3 = composer.changedInstance((PickedViewModel) obj3) | composer.changed((PackageEntity) obj4);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Action code 3 is used, with the picked view model, the entity and both
                        // states.
                        StationSelectLambda stationSelectLambda2 = new StationSelectLambda((PickedViewModel) obj3, (PackageEntity) obj4, (MutableState) state, (MutableState) this.secondState, 3);
                        composer.updateRememberedValue(stationSelectLambda2);
                        rememberedValue3 = stationSelectLambda2;
                    }
                    Function0 function03 = (Function0) rememberedValue3;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function03, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambdaCancelSelection, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (((intValue & 3) == 2 && composer.getSkipping()) ? false : true) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1697160978, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:450)");
                    }
                    // Reading the State value during composition subscribes this scope to it, so a
                    // change re-runs this whole branch.
                    boolean booleanValue = ((Boolean) ((State) obj4).getValue()).booleanValue();
                    composer.startReplaceGroup(-1720606605);
                    SettingsViewModel settingsViewModel = (SettingsViewModel) obj3;
                    boolean changedInstance = composer.changedInstance(settingsViewModel);
                    Object rememberedValue4 = composer.rememberedValue();
                    // The sentinel is fetched once and reused for all three cache checks in this
                    // branch.
                    Object obj5 = Composer.Companion.getEmpty();
                    if (changedInstance || rememberedValue4 == obj5) {
                        // Callback codes 4, 5 and 6 are each keyed only on the view model
                        // instance, so they survive changes to the displayed values.
                        SettingsCallbacks filterButtonLambda = new SettingsCallbacks(settingsViewModel, 4);
                        composer.updateRememberedValue(filterButtonLambda);
                        rememberedValue4 = filterButtonLambda;
                    }
                    Function1 function15 = (Function1) rememberedValue4;
                    composer.endReplaceGroup();
                    // Unchecked casts: firstState must hold a String and secondState a Boolean, or
                    // these reads throw ClassCastException.
                    String str = (String) firstState.getValue();
                    composer.startReplaceGroup(-1720599319);
                    boolean changedInstance2 = composer.changedInstance(settingsViewModel);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue5 == obj5) {
                        SettingsCallbacks filterButtonLambda2 = new SettingsCallbacks(settingsViewModel, 5);
                        composer.updateRememberedValue(filterButtonLambda2);
                        rememberedValue5 = filterButtonLambda2;
                    }
                    Function1 function16 = (Function1) rememberedValue5;
                    composer.endReplaceGroup();
                    boolean booleanValue2 = ((Boolean) secondState.getValue()).booleanValue();
                    composer.startReplaceGroup(-1720594518);
                    boolean changedInstance3 = composer.changedInstance(settingsViewModel);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue6 == obj5) {
                        SettingsCallbacks filterButtonLambda3 = new SettingsCallbacks(settingsViewModel, 6);
                        composer.updateRememberedValue(filterButtonLambda3);
                        rememberedValue6 = filterButtonLambda3;
                    }
                    Function1 function17 = (Function1) rememberedValue6;
                    composer.endReplaceGroup();
                    // Each displayed value is paired with its callback: the first boolean with
                    // code 4, the string with code 5 and the second boolean with code 6.
                    SettingsScreenKt.SettingsOptionsContent(booleanValue, function15, str, function16, booleanValue2, function17, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (((intValue & 3) == 2 && composer.getSkipping()) ? false : true) {
                    // In this branch the entity field carries the SettingsViewModel, and viewModel
                    // carries a Function0.
                    SettingsViewModel settingsViewModel2 = (SettingsViewModel) obj4;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1262432589, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:468)");
                    }
                    composer.startReplaceGroup(-1720580276);
                    boolean changedInstance4 = composer.changedInstance(settingsViewModel2);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        SettingsActionLambda settingsActionLambda = new SettingsActionLambda(settingsViewModel2, (MutableState) state, 4);
                        composer.updateRememberedValue(settingsActionLambda);
                        rememberedValue7 = settingsActionLambda;
                    }
                    Function0 function05 = (Function0) rememberedValue7;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1720573670);
                    Object rememberedValue8 = composer.rememberedValue();
                    // No key is compared, so the StateSetter keeps the state object seen at the
                    // first composition, even if secondState is later a different MutableState.
                    if (rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new StateSetter((MutableState) secondState, 4);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    Function1 function18 = (Function1) rememberedValue8;
                    composer.endReplaceGroup();
                    // The Function0 from the viewModel field is passed as it is, without being
                    // cached.
                    SettingsScreenKt.AboutSettingsContent((Function0) obj3, function05, function18, composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Arguments come in the order viewModel, entity, first state, second state, variant. The type
     * each argument must have depends on variant, as noted on the fields.
     */
    public ScreenContentLambda(Object viewModel, Object entity, State state, State state2, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.entity = entity;
        this.firstState = state;
        this.secondState = state2;
    }
}
