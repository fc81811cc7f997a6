/*
 * Draws the text of a single package delete confirmation for two screens: kind 0 carries the
 * pending screen trace label, and any other kind carries the picked screen label. Both branches
 * build the message from fixed text and the package's courier company and pickup code, colour it
 * with the theme's onSurfaceVariant at 15 sp, and differ only in their trace key and label.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickedItemDetail implements Function2 {
    public final int kind;
    public final PackageEntity entity;

    /**
     * kind picks the branch. Any value other than 0 takes the picked screen branch.
     */
    public PickedItemDetail(PackageEntity packageEntity, int i) {
        this.kind = i;
        this.entity = packageEntity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) base;
                int $changed = ((Number) changed).intValue();
                // Skip only when nothing changed and the composer allows skipping
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1066086872, $changed, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PendingScreen.<anonymous> (PendingScreen.kt:521)");
                    }
                    // The courier company and pickup code are read from the entity at each
                    // composition, not copied at construction.
                    PackageEntity packageEntity = this.entity;
                    String str = androidx.compose.ui.graphics.drawscope.a_2.l("\u786e\u5b9a\u8981\u5220\u9664\u300c", packageEntity.getCourierCompany(), " - ", packageEntity.getPickupCode(), "\u300d\u5417\uff1f");
                    long onSurfaceVariant = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                    // Both branches use the same size and colour, so a change to one branch alone
                    // makes the two screens' texts differ.
                    TextKt.Text__4IGK_g(str, null, onSurfaceVariant, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps the earlier text in place. It is needed whenever the
                    // body is skipped, so that the composer's group structure stays balanced.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) base;
                int $changed2 = ((Number) changed).intValue();
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    // The trace start and end are guarded by separate isTraceInProgress checks, so
                    // both must wrap the same body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1386351872, $changed2, -1, "com.qualevio.pickuppartnerandroid.ui.tab.PickedScreen.<anonymous> (PickedScreen.kt:217)");
                    }
                    PackageEntity packageEntity2 = this.entity;
                    String str2 = androidx.compose.ui.graphics.drawscope.a_2.l("\u786e\u5b9a\u8981\u5220\u9664\u300c", packageEntity2.getCourierCompany(), " - ", packageEntity2.getPickupCode(), "\u300d\u5417\uff1f");
                    long onSurfaceVariant2 = MaterialTheme.INSTANCE.getColorScheme($composer2, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                    TextKt.Text__4IGK_g(str2, null, onSurfaceVariant2, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3072, 0, 131058);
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
