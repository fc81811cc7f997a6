/*
 * Draws the bold "confirm delete" heading at 18 sp in the theme's onSurface color as a shared
 * stateless composable, with trace events around the draw while tracing is on.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmDeleteTextLambda implements Function2 {
    /**
     * ComposableSingletons wraps this instance in lambda5, using the same key that appears in the
     * trace event below.
     */
    public static final ConfirmDeleteTextLambda INSTANCE = new ConfirmDeleteTextLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips drawing when the low change bits are 2 and the composer is skipping. Otherwise the
        // theme color is read and the text is emitted.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2109642305, iIntValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-6.<anonymous> (PickedScreen.kt:209)");
            }
            Material3Calls.Text__4IGK_g("确认删除", null, Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
