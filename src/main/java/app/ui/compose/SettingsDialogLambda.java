/*
 * Restart body that re-calls SettingsScreenKt.addressManageSheet with the captured flag, view
 * model and confirm callback when Compose recomposes it. It keeps a kind selector, but both switch
 * branches make the identical call, so the selector never changes the outcome. The incoming second
 * argument is unboxed and ignored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogLambda implements Function2 {

    public final boolean enabled;
    public final SettingsViewModel viewModel;
    public final Function0<Unit> onConfirm;
    public final int changedFlags;
    /**
     * Branch selector; every value, including 0, leads to the same addressManageSheet call.
     */
    public final int kind;

    public SettingsDialogLambda(boolean enabled, SettingsViewModel settingsViewModel, Function0<Unit> onConfirm, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.viewModel = settingsViewModel;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is set on the stored flags to request a forced restart before
                // updateChangedFlags rewrites them for the new call.
                int j = this.changedFlags | 1;
                SettingsScreenKt.addressManageSheet(this.enabled, this.viewModel, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            default: {
                // Same computation and call as kind 0.
                int j = this.changedFlags | 1;
                SettingsScreenKt.addressManageSheet(this.enabled, this.viewModel, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
        }
    }
}
