/*
 * Renders one of five text buttons in a composition, chosen by variant. Variants 0 to 3 build a
 * click action over the two mutable states, and variant 4 builds one over a PickedViewModel and a
 * state. Each call receives the Composer and a changed-flags integer. It skips all of its work
 * when the flags report no change and the composer allows skipping. Otherwise it wraps the work in
 * trace start and end calls. The click action is cached in a replace group through rememberedValue
 * and updateRememberedValue, so the same Function0 instance is reused across recompositions. Only
 * the default branch rebuilds it, when the view model instance changes.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    /**
     * Passed as the first MutableState to each StateResetPairAction in variants 0 to 3. In variant
     * 4 it is the state handed to PasswordTextFieldComposable.
     */
    public final MutableState state;
    /**
     * Holds a MutableState for variants 0 to 3 and a PickedViewModel for variant 4. invoke casts
     * it according to variant, so a constructor and variant that don't match end in a
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Selects the branch in invoke: 0 to 3 pick a fixed button, and any other value falls into the
     * default branch, which needs a view model.
     */
    public final int variant;

    /**
     * Meant for variants 0 to 3. Passing 4 or any other value here makes invoke cast a
     * MutableState to PickedViewModel.
     */
    public ButtonLambda(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.state = mutableState;
        this.owner = mutableState2;
    }

    /**
     * Fixes variant to 4 so that invoke takes the default branch, which reads owner as a view
     * model.
     */
    public ButtonLambda(PickedViewModel pickedViewModel, MutableState mutableState) {
        this.variant = 4;
        this.owner = pickedViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits equal 2 and the composer is skipping. For
                // example, flags 2 with skipping true go straight to skipToGroupEnd, while flags 1
                // always run the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1947071237, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:543)");
                    }
                    // The group key must be the same on every composition, or rememberedValue
                    // would read a different slot. startReplaceGroup and endReplaceGroup must stay
                    // paired around the remember block.
                    composer.startReplaceGroup(-988145143);
                    Object rememberedValue = composer.rememberedValue();
                    // The Empty sentinel marks the first composition, so the action is built once
                    // and stored. No key is compared, so the action keeps the state objects it was
                    // built with.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // The trailing number selects the StateResetPairAction behaviour. Cases 0 and 1
                        // pass 3 and 4; cases 2 and 3 pass 8 and 9.
                        rememberedValue = new StateResetPairAction(this.state, (MutableState) this.owner, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Only the click action and the label lambda differ between the four fixed
                    // branches; every other TextButton argument is the same.
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons2.lambdaTitle, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Taken when skipping; the composer keeps the output this group produced last
                    // time.
                    composer.skipToGroupEnd();
                }
                return unit;
            // Same flow as variant 0, with its own trace key, group key, action code and label
            // lambda.
            case 1:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1147496708, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:603)");
                    }
                    composer.startReplaceGroup(-988047892);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateResetPairAction(this.state, (MutableState) this.owner, 4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons2.lambdaLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Same flow as variant 0, but the action code and label lambda belong to the picked
            // screen.
            case 2:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(738744125, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:235)");
                    }
                    composer.startReplaceGroup(-495779868);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateResetPairAction(this.state, (MutableState) this.owner, 8);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function03 = (Function0) rememberedValue3;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function03, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda4, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Same flow again, with action code 9 and its own label lambda.
            case 3:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1861023324, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:286)");
                    }
                    composer.startReplaceGroup(-495719673);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new StateResetPairAction(this.state, (MutableState) this.owner, 9);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function04 = (Function0) rememberedValue4;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function04, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda7, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Reached by variant 4 and by any other unmatched value.
            default:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1536721657, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:313)");
                    }
                    composer.startReplaceGroup(-495688335);
                    // This cast works only when the view model constructor was used.
                    PickedViewModel pickedViewModel = (PickedViewModel) this.owner;
                    // Unlike the fixed branches, the cached action is keyed on the view model
                    // instance. A new view model rebuilds it, but a different state object on its
                    // own does not.
                    boolean changedInstance = composer.changedInstance(pickedViewModel);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changedInstance || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Action code 0 is passed together with the view model and the state.
                        rememberedValue5 = new PasswordTextFieldComposable(0, pickedViewModel, mutableState);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    Function0 function05 = (Function0) rememberedValue5;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function05, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda9, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
