/*
 * Restarts a pickup code stat item when Compose recomposes its scope, passing the captured
 * modifier, title, subtitle, colour and flag unchanged to pickupCodeStatItem.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusTextRecomposer implements Function2 {
    public final long color;
    public final boolean textAlign;
    public final String title;
    public final String subtitle;
    public final int changedFlags;
    public final Modifier modifier;

    /**
     * The final int is the changed mask, and it is the only captured value altered before the
     * call.
     */
    public StatusTextRecomposer(Modifier modifier, String str, String str2, long j, boolean z, int i) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.color = j;
        this.textAlign = z;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        Modifier modifier = this.modifier;
        String title = this.title;
        String subtitle = this.subtitle;
        long color = this.color;
        boolean textAlign = this.textAlign;
        Composer $composer = (Composer) base;
        ((Integer) changed).intValue();
        // ORing in 1 marks the restart as forced, so the item draws instead of skipping even when
        // its inputs match.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        StatsComposables.pickupCodeStatItem(modifier, title, subtitle, color, textAlign, $composer, $changed);
        return Unit.INSTANCE;
    }
}
