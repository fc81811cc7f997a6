/*
 * Stores the arguments of an ActionButton call, together with its $changed flags, and invoke
 * repeats the call on the given Composer. The stored arguments are the modifier, the text, two
 * colors held as longs, the enabled flag and the click callback.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedButtonLambda implements Function2 {
    public final Function0 onClick;
    /**
     * Both colors are kept as raw long values and forwarded unchanged, so no conversion happens
     * here.
     */
    public final long $backgroundColor;
    public final int $changed;
    public final long $contentColor;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final String $text;

    public ModifiedButtonLambda(final Modifier $modifier, final String $text, final long $backgroundColor, final long $contentColor, final boolean $enabled, final Function0 $onClick, final int $changed) {
        this.$modifier = $modifier;
        this.$text = $text;
        this.$backgroundColor = $backgroundColor;
        this.$contentColor = $contentColor;
        this.$enabled = $enabled;
        this.onClick = $onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Bit 0 is set on the stored flags, so 0x10 becomes 0x11. updateChangedFlags then rewrites
        // the result for ActionButton.
        final int n2 = this.$changed | 0x1;
        CustomBackgroundSheetKt.ActionButton(this.$modifier, this.$text, this.$backgroundColor, this.$contentColor, this.$enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(n2));
        return Unit.INSTANCE;
    }
}
