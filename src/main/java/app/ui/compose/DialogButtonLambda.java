/*
 * Supplies the content of a dialog's text button, a Material3 TextButton wired to the captured
 * click handler with a prebuilt composable label. $mode 0 uses ComposeLambdas.lambda5 as the
 * label, and any other value uses ComposableSingletons.dialogLambda. Everything else is shared,
 * including the skip test and the trace bracketing. When Compose reports nothing changed, the
 * button is not emitted again.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.login.ComposableSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogButtonLambda implements Function2 {
    /**
     * 0 selects the share-info dialog's button; anything else selects the contact-rebind one.
     */
    public final int $mode;
    public final Function0<Unit> $onClick;
    
    public DialogButtonLambda(int mode, Function0<Unit> onClick) {
        this.$mode = mode;
        this.$onClick = onClick;
    }
    
    @Override
    public Object invoke(Object composer, Object integer) {
        if ($mode == 0) {
            return invokeForShareInfoDialog((Composer) composer, ((Number) integer).intValue());
        } else {
            return invokeForContactRebindDialog((Composer) composer, ((Number) integer).intValue());
        }
    }
    
    private Unit invokeForShareInfoDialog(Composer $composer, int $changed) {
        // Skips only if the low two bits are 2 and the composer is skipping. Flags 0, 1 or 3
        // always rebuild the button.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2017430913, $changed, -1, 
                    "com.qualevio.pickuppartnerandroid.ui.tab.ShareInfoDialog.<anonymous> (SettingsScreen.kt:1276)");
            }
            // The label is a shared composable lambda. The Function3 cast matches TextButton's
            // content slot, which receives a row scope, a composer and flags.
            ComposableLambda content = ComposeLambdas.lambda5;
            ButtonKt.TextButton($onClick, null, false, 
                null, null, null, 
                null, null, null, 
                (Function3) content, 
                $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
    
    private Unit invokeForContactRebindDialog(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(337430564, $changed, -1, 
                    "com.qualevio.pickuppartnerandroid.ui.login.ContactForRebindDialog.<anonymous> (LoginScreen.kt:742)");
            }
            // The button is the same as in the share-info method; only the label differs. If the
            // button call changes, keep the two methods in step.
            ComposableLambda content = ComposableSingletons.dialogLambda;
            ButtonKt.TextButton($onClick, null, false, 
                null, null, null, 
                null, null, null, 
                (Function3) content, 
                $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
