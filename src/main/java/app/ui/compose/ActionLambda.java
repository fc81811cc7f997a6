/*
 * Holds the arguments of one arrowSettingsItem call so Compose can run it again. invoke takes the
 * Composer, rebuilds the change flags and calls SettingsScreenKt.arrowSettingsItem with the same
 * stored index, size, tint, texts, enabled flag and click callback.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int $index;
    public final float $size;
    public final Color $tint;
    public final String $title;
    public final String $subtitle;
    public final boolean $enabled;
    public final Function0 $onClick;
    /**
     * $$changed and $$default are the flag words from the first call. Each restart passes them on
     * again rather than working them out anew.
     */
    public final int $$changed;
    public final int $$default;

    public ActionLambda(int i, float f, Color color, String str, String str2, boolean z, Function0 function0, int i2, int i3) {
        this.$index = i;
        this.$size = f;
        this.$tint = color;
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
        this.$onClick = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs bit 0 into the stored flags before updateChangedFlags, so a stored 6 becomes 7. The
        // int passed to invoke plays no part in the flags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        SettingsScreenKt.arrowSettingsItem(this.$index, this.$size, this.$tint, this.$title, this.$subtitle, this.$enabled, this.$onClick, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
