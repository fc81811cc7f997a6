/*
 * Restart body for SettingsScreenKt.SettingsScreen: when Compose recomposes it, invoke passes the
 * captured view model, dimension and two callbacks back in along with the Composer. Both branches
 * of the kind switch cast the same arguments and make the same call, so kind has no effect. The
 * incoming changed value is only cast to Integer and is not used.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {

    public final SettingsViewModel viewModel;
    /**
     * Float forwarded unchanged as SettingsScreen's second argument.
     */
    public final float dimension;
    public final Function0<Unit> onFirst;
    public final Function0<Unit> onSecond;
    public final int changedFlags;
    /**
     * Selects a switch branch; both branches behave the same.
     */
    public final int kind;

    public SettingsLambda(SettingsViewModel settingsViewModel, float dimension, Function0<Unit> onFirst, Function0<Unit> onSecond, int changedFlags, int kind) {
        this.kind = kind;
        this.viewModel = settingsViewModel;
        this.dimension = dimension;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored flags, with bit 0 set and passed through updateChangedFlags, become
                // the flags of the restarted call.
                int j = this.changedFlags | 1;
                Function0<Unit> onFirst = this.onFirst;
                Function0<Unit> onSecond = this.onSecond;

                // onFirst and onSecond keep their positions; swapping them here would wire each
                // callback to the other action of SettingsScreen.
                SettingsScreenKt.SettingsScreen(this.viewModel, this.dimension, onFirst, onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int j = this.changedFlags | 1;
                SettingsViewModel settingsViewModel = this.viewModel;
                Function0<Unit> onFirst = this.onFirst;
                Function0<Unit> onSecond = this.onSecond;

                // Same call as kind 0; copying the view model into a local does not change what is
                // passed.
                SettingsScreenKt.SettingsScreen(settingsViewModel, this.dimension, onFirst, onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
        }
    }
}
