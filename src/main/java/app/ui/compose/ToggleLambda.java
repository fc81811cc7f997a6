/*
 * Restart body for composables that take a Boolean and a click callback: when Compose recomposes
 * it, invoke re-calls the one chosen by kind with the captured values and the Composer. Kinds 0
 * and 1 both reach SettingsScreenKt.updateLogSheet, 2 and 3 both reach showClipboardInfoSheet, and
 * every other value reaches the login form in LoginScreenKt. The incoming changed value is unboxed
 * and ignored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.login.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {

    /**
     * Forwarded as the first argument of whichever composable kind selects.
     */
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final int changedFlags;
    public final int kind;

    public ToggleLambda(boolean enabled, Function0<Unit> onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // The stored flags get bit 0 set and pass through updateChangedFlags, so the
                // restarted call is built from the original call's flags, not from the ignored
                // second argument.
                int j = this.changedFlags | 1;
                SettingsScreenKt.updateLogSheet(this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 1: {
                int j = this.changedFlags | 1;
                // Identical to kind 0.
                SettingsScreenKt.updateLogSheet(this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 2: {
                int j = this.changedFlags | 1;
                SettingsScreenKt.showClipboardInfoSheet(this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 3: {
                int j = this.changedFlags | 1;
                // Identical to kind 2.
                SettingsScreenKt.showClipboardInfoSheet(this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            default: {
                int j = this.changedFlags | 1;
                // Reached for kind 4 and above or for any negative kind.
                LoginScreenKt.weChatLoginForm(this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
        }
    }
}
