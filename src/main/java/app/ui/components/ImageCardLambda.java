/*
 * Replays an ObsAsyncImage call. The constructor stores the title, description, modifier, content
 * scale, an int of $flags, two ComposableLambda slots and two change-flag words. invoke hands all
 * of them back together with the Composer it is given.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageCardLambda implements Function2 {
    public final String $title;
    public final ComposableLambda content;
    public final int $changed;
    public final ContentScale $contentScale;
    public final String $description;
    public final int $flags;
    public final Modifier $modifier;
    /**
     * Passed to ObsAsyncImage unchanged, unlike $changed, which gets bit 0 set first.
     */
    public final int $changed1;
    public final ComposableLambda placeholder;

    public ImageCardLambda(final String $title, final String $description, final Modifier $modifier, final ContentScale $contentScale, final int $flags, final ComposableLambda content, final ComposableLambda placeholder, final int $changed, final int $changed2) {
        this.$title = $title;
        this.$description = $description;
        this.$modifier = $modifier;
        this.$contentScale = $contentScale;
        this.$flags = $flags;
        this.content = content;
        this.placeholder = placeholder;
        this.$changed = $changed;
        this.$changed1 = $changed2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Only the first flag word is adjusted. $changed 6 becomes 7 and then goes through
        // updateChangedFlags, while $changed1 travels as given.
        final int n2 = this.$changed | 0x1;
        final ComposableLambda placeholder = this.placeholder;
        final int $changed1 = this.$changed1;
        // The two ComposableLambda fields are passed as Function2 values. If either object did not
        // implement Function2, the call would fail at its cast.
        ObsAsyncImageKt.ObsAsyncImage(this.$title, this.$description, this.$modifier, this.$contentScale, this.$flags, (Function2) this.content, (Function2) placeholder, composer, RecomposeScopeImplKt.updateChangedFlags(n2), $changed1);
        return Unit.INSTANCE;
    }
}
