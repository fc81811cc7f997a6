/*
 * Restarts a stat card when Compose recomposes its scope, passing the captured modifier, count,
 * title, subtitle, colour and flag to statCard.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupTextRecomposer implements Function2 {
    public final long color;
    public final boolean textAlign;
    public final int count;
    public final String title;
    public final String subtitle;
    public final int changedFlags;
    public final Modifier modifier;

    /**
     * The final int is the changed mask, not a count; the count is the second argument.
     */
    public GroupTextRecomposer(Modifier modifier, int i, String str, String str2, long j, boolean z, int i2) {
        this.modifier = modifier;
        this.count = i;
        this.title = str;
        this.subtitle = str2;
        // The colour is held as a packed long, the form in which Compose colours are passed, so it
        // is stored without boxing.
        this.color = j;
        this.textAlign = z;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        Modifier modifier = this.modifier;
        int N = this.count;
        String title = this.title;
        String subtitle = this.subtitle;
        long color = this.color;
        boolean textAlign = this.textAlign;
        Composer $composer = (Composer) base;
        ((Integer) changed).intValue();
        // ORing in 1 forces the restarted call to run instead of skipping.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StatsComposables.statCard(modifier, N, title, subtitle, color, textAlign, $composer, $changed);
        return Unit.INSTANCE;
    }
}
