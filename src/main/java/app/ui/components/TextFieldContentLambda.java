/*
 * Replays a SliderSettingItem call with the stored text, width, description, enabled flag,
 * value-change callback and click callback. The $changed flags are adjusted by invoke before the
 * call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final int $changed;
    public final String $description;
    public final boolean $enabled;
    public final String $text;
    public final float $width;

    /**
     * The two String parameters, $text and $description, are separated by $width. invoke passes
     * them on in constructor order, so swapping them at a call site compiles unnoticed.
     */
    public TextFieldContentLambda(final String $text, final float $width, final String $description, final boolean $enabled, final Function1 $onValueChange, final Function0 $onClick, final int $changed) {
        this.$text = $text;
        this.$width = $width;
        this.$description = $description;
        this.$enabled = $enabled;
        this.onValueChange = $onValueChange;
        this.onClick = $onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Bit 0 is set, so 0b10 becomes 0b11. updateChangedFlags then rewrites the flags for
        // SliderSettingItem.
        final int n2 = this.$changed | 0x1;
        CustomBackgroundSheetKt.SliderSettingItem(this.$text, this.$width, this.$description, this.$enabled, this.onValueChange, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(n2));
        return Unit.INSTANCE;
    }
}
