/*
 * Draws the text button for one picked package and supplies its click action. invoke skips when
 * the flags and the composer allow it. Otherwise it remembers a SubmitPackagesAction built from
 * both MutableStates, both States, the package and the view model, and passes it to TextButton
 * with the shared label content from PickedScreenSingletons.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PickedActionButton implements Function2 {
    public final AggregatedPackage pkg;
    /**
     * countState and selectedState are compared with composer.changed. pendingState and
     * confirmState are handed to the action but are not compared.
     */
    public final State countState;
    public final State selectedState;
    public final PickedViewModel viewModel;
    public final MutableState pendingState;
    public final MutableState confirmState;

    public PickedActionButton(final MutableState pendingState, final MutableState confirmState, final State countState, final State selectedState, final AggregatedPackage pkg, final PickedViewModel viewModel) {
        this.pkg = pkg;
        this.countState = countState;
        this.selectedState = selectedState;
        this.viewModel = viewModel;
        this.pendingState = pendingState;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // Flags 2 while the composer skips emit nothing; flags 0, 1 or 3 draw the button.
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(414442458, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:272)");
            }
            // The replace group brackets the remembered slot so that rememberedValue and
            // updateRememberedValue address the same position on every pass. The start and end
            // calls must stay paired.
            composer.startReplaceGroup(-495739347);
            final boolean changedInstance = composer.changedInstance(this.pkg);
            final State countState = this.countState;
            final boolean b = changedInstance | composer.changed(countState);
            final State selectedState = this.selectedState;
            final boolean b2 = b | composer.changed(selectedState);
            final PickedViewModel viewModel = this.viewModel;
            final boolean b3 = b2 | composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds the action when pkg or viewModel is a different instance, when either State
            // changed, or when the slot is still Empty on first composition. A change to only
            // pendingState or confirmState keeps the earlier action.
            if (b3 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SubmitPackagesAction(this.pendingState, this.confirmState, countState, selectedState, this.pkg, viewModel);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            final Function0 function0 = (Function0)rememberedValue;
            final Function3 buttonLabel = (Function3) PickedScreenSingletons.actionButtonLabel;
            final int n = 805306368;
            ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, buttonLabel, composer, n, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
