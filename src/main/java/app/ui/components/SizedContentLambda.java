/*
 * Replays a BackgroundPreviewCard call with the stored text, width, height and click callback. The
 * $changed flags are adjusted by invoke first.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedContentLambda implements Function2 {
    public final Function0 onClick;
    public final int $changed;
    /**
     * Width and height are plain floats passed straight through, with no unit conversion or range
     * check here.
     */
    public final float $height;
    public final String $text;
    public final float $width;

    public SizedContentLambda(final String $text, final float $width, final float $height, final Function0 $onClick, final int $changed) {
        this.$text = $text;
        this.$width = $width;
        this.$height = $height;
        this.onClick = $onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Bit 0 is set, so 4 becomes 5, before updateChangedFlags.
        final int n2 = this.$changed | 0x1;
        CustomBackgroundSheetKt.BackgroundPreviewCard(this.$text, this.$width, this.$height, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(n2));
        return Unit.INSTANCE;
    }
}
