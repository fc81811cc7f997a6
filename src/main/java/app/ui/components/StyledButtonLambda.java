/*
 * Restart callback that Compose uses to rerun shareButton with the captured text, background and
 * text colors, enabled flag and click callback. The colors are held as raw long values and passed
 * through unchanged. The boxed Integer argument is ignored; the changed flags come from the
 * captured value.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledButtonLambda implements Function2 {
    public final long $backgroundColor;
    public final Function0 $onClick;
    public final long $textColor;
    public final int $changedFlags;
    public final String $text;
    public final boolean $enabled;

    public StyledButtonLambda(String text, long backgroundColor, long textColor, boolean enabled, Function0 onClick, int changedFlags) {
        this.$text = text;
        this.$backgroundColor = backgroundColor;
        this.$textColor = textColor;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 forces shareButton to recompose rather than skip when its arguments compare
        // equal.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        String text = this.$text;
        long backgroundColor = this.$backgroundColor;
        long textColor = this.$textColor;
        boolean enabled = this.$enabled;
        Function0 onClick = this.$onClick;
        SharePackagesSheetKt.shareButton(text, backgroundColor, textColor, enabled, onClick, $composer, $changed);
        return Unit.INSTANCE;
    }
}
