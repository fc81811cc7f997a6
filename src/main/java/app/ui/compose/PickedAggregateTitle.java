/*
 * Draws the text of a group delete confirmation for two screens: kind 0 carries the pending screen
 * trace label, and any other kind carries the picked screen label. Each branch builds a message
 * from fixed text, the group's name and the captured count, colours it with the theme's
 * onSurfaceVariant, and shows it with Text, unless Compose lets the call skip.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import strings.StringConcat;

public final class PickedAggregateTitle implements Function2 {
    public final int kind;
    public final int count;
    public final AggregatedPackage group;

    /**
     * The constructor order is group, count, kind. The last int picks the branch; it is not the
     * count.
     */
    public PickedAggregateTitle(AggregatedPackage aggregatedPackage, int i, int i2) {
        this.kind = i2;
        this.group = aggregatedPackage;
        this.count = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) base;
                int $changed = ((Number) changed).intValue();
                // Skip only when nothing changed and the composer allows skipping
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so
                    // the two checks must stay around the same body for the start and end to
                    // remain paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1865661401, $changed, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:579)");
                    }
                    // getGroupName is called on every composition, not cached here, so the message
                    // reflects the group as it is when drawn.
                    String str = androidx.compose.foundation.b_2.u(StringConcat.concat("\u786e\u5b9a\u8981\u5220\u9664\u300c", this.group.getGroupName(), "\u300d\u4e0b\u7684 "), this.count, " \u4e2a\u5305\u88f9\u5417\uff1f");
                    // The colour is read from the current MaterialTheme on each composition, so it
                    // follows theme changes.
                    long onSurfaceVariant = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                    TextKt.Text__4IGK_g(str, null, onSurfaceVariant, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // With $changed at 2 and skipping allowed, the body is skipped and the earlier
                    // output kept. With $changed at 3, for example, the force bit is set and 3 !=
                    // 2, so the text is drawn.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) base;
                int $changed2 = ((Number) changed).intValue();
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-264072673, $changed2, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:266)");
                    }
                    String str2 = androidx.compose.foundation.b_2.u(StringConcat.concat("\u786e\u5b9a\u8981\u5220\u9664\u300c", this.group.getGroupName(), "\u300d\u4e0b\u7684 "), this.count, " \u4e2a\u5305\u88f9\u5417\uff1f");
                    long onSurfaceVariant2 = MaterialTheme.INSTANCE.getColorScheme($composer2, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                    // Unlike case 0, no getSp(15) value is passed here: the fourth argument is 0L,
                    // and the trailing flag and mask ints differ from case 0.
                    TextKt.Text__4IGK_g(str2, null, onSurfaceVariant2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
