/*
 * Replays one ToggleSettingsItem call when Compose restarts it. The constructor stores every
 * argument plus the two flag words, and invoke calls SettingsScreenKt.ToggleSettingsItem again
 * with them and the supplied Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeArgsInvoker implements Function2 {
    public final int $index;
    public final float $size;
    public final String $title;
    public final String $subtitle;
    public final boolean $checked;
    public final boolean $enabled;
    public final Function1 $onCheckedChange;
    /**
     * Stored as a ComposableLambda and cast to Function2 at the call. The cast holds because
     * ComposableLambda extends Function2 in the Compose runtime.
     */
    public final ComposableLambda $icon;
    public final int $$changed;
    public final int $$default;

    public ComposeArgsInvoker(int i, float f, String str, String str2, boolean z, boolean z2, Function1 function1, ComposableLambda composableLambda, int i2, int i3) {
        this.$index = i;
        this.$size = f;
        this.$title = str;
        this.$subtitle = str2;
        this.$checked = z;
        this.$enabled = z2;
        this.$onCheckedChange = function1;
        this.$icon = composableLambda;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so 0 becomes 1. The incoming
        // int is not consulted.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        SettingsScreenKt.ToggleSettingsItem(this.$index, this.$size, this.$title, this.$subtitle, this.$checked, this.$enabled, this.$onCheckedChange, (Function2) this.$icon, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
