/*
 * Restart body shared by five chip or button composables, each taking a text, an enabled flag and
 * a click callback. The kind fixed at construction picks which one invoke re-calls with the
 * Composer when Compose recomposes it. The second argument is only unboxed and discarded; the
 * forwarded flags come from the stored changedFlags with bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.SubscribeWaybillSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionContent implements Function2 {

    public final String text;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final int changedFlags;
    /**
     * 0 selects DateFormats.pendingFilterChip, 1 PickedScreenKt.pickedTimeFilterChip, 2
     * SettingsScreenKt.ThemeButton, 3 SettingsScreenKt.aggregateTypeButton, and any other value
     * SubscribeWaybillSheetKt.TimeFilterChip.
     */
    public final int kind;

    public TextActionContent(String text, boolean enabled, Function0<Unit> onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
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
                // Setting bit 0 marks the restart as forced; updateChangedFlags then adapts the
                // flags for the new call.
                int j = this.changedFlags | 1;
                DateFormats.pendingFilterChip(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 1: {
                int j = this.changedFlags | 1;
                // Same argument shape as kind 0, so any of these composables can be swapped in
                // only if its parameters stay in this order.
                PickedScreenKt.pickedTimeFilterChip(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 2: {
                int j = this.changedFlags | 1;
                SettingsScreenKt.ThemeButton(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            case 3: {
                int j = this.changedFlags | 1;
                SettingsScreenKt.aggregateTypeButton(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
            default: {
                int j = this.changedFlags | 1;
                // Kinds 4 and above, and every negative kind, land here.
                SubscribeWaybillSheetKt.TimeFilterChip(this.text, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(j));

                return Unit.INSTANCE;
            }
        }
    }
}
