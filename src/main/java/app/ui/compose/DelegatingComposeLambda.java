/*
 * Re-runs one of two dialog composables with the same pair of callbacks and the change flags
 * captured at construction. mode 0 picks SettingsScreenKt.BetaFeedbackDialog. Any other value
 * picks LoginScreenKt.ContactForRebindDialog. The two helpers prepare the flags the same way
 * before calling.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.login.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposeLambda implements Function2 {
    /**
     * 0 selects the feedback dialog; every other value, including negatives, selects the rebind
     * dialog.
     */
    public final int mode;
    public final Function0<Unit> onClick;
    public final Function1<String, Unit> onConfirm;
    public final int $changed;
    
    public DelegatingComposeLambda(
            Function0<Unit> onClick,
            Function1<String, Unit> onConfirm,
            int $changed,
            int mode) {
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.$changed = $changed;
        this.mode = mode;
    }
    
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        
        // The argument's flags are unboxed, but it is the captured $changed that reaches the
        // dialogs.
        switch (mode) {
            case 0:
                return invokeBetaFeedbackDialog(composer, $changed);
            default:
                return invokeContactForRebindDialog(composer, $changed);
        }
    }
    
    private Object invokeBetaFeedbackDialog(Composer composer, int changed) {
        // The low bit is set before normalising. For example, a captured 8 is passed on as
        // updateChangedFlags(9).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        SettingsScreenKt.BetaFeedbackDialog(
            onClick,
            onConfirm,
            composer,
            updatedFlags
        );
        return Unit.INSTANCE;
    }
    
    private Object invokeContactForRebindDialog(Composer composer, int changed) {
        // Prepares the flags exactly as the feedback helper does, so changing one flag rule means
        // changing both.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LoginScreenKt.ContactForRebindDialog(
            onClick,
            onConfirm,
            composer,
            updatedFlags
        );
        return Unit.INSTANCE;
    }
}
