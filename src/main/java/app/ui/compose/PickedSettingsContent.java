/*
 * Restart lambda for pickedScreenImpl that holds both view models and a padding value; invoke
 * repeats the call with the Composer passed as its first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickedSettingsContent implements Function2 {
    public final PickedViewModel viewModel;
    public final float padding;
    public final int changed;
    public final SettingsViewModel settingsViewModel;

    public PickedSettingsContent(
            PickedViewModel viewModel,
            SettingsViewModel settingsViewModel,
            float padding,
            int changed) {
        this.viewModel = viewModel;
        this.settingsViewModel = settingsViewModel;
        this.padding = padding;
        this.changed = changed;
    }

    @Override // Function2
    public Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The low bit is set with | 1 and the result is normalized by updateChangedFlags. For
        // example, a stored changed of 0 goes in as 1.
        int c =
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // p1 is cast only here, so a first argument that is not a Composer throws
        // ClassCastException after the flags are computed.
        PickedScreenKt.pickedScreenImpl(this.viewModel, this.settingsViewModel, this.padding, (Composer) p1, c);
        return Unit.INSTANCE;
    }
}
