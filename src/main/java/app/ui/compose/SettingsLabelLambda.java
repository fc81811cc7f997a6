/*
 * Draws a single fixed heading text in 18 sp bold, colored with the current Material theme's
 * on-surface color. It has no inputs, so one shared instance renders it everywhere. Like the other
 * lambdas, it skips when the flags show no change and the composer allows skipping.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsLabelLambda implements Function2 {
    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final SettingsLabelLambda INSTANCE = new SettingsLabelLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1426574459, i, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$SettingsScreenKt.lambda-7.<anonymous> (SettingsScreen.kt:1261)");
            }
            long sp = TextUnitKt.getSp(18);
            FontWeight bold = FontWeight.Companion.getBold();
            // The color is looked up from the theme on each run, so a theme change appears at the
            // next recomposition.
            Material3Calls.Text__4IGK_g("取件码共享", null, Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
