/*
 * Composable lambda with no parameters that draws one bold line of fixed text in the current
 * theme's onSurface color, unless Compose lets it skip.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmTextComposable implements Function2 {

    /**
     * The class has no instance fields, so this single shared instance can be used wherever this
     * content is needed.
     */
    public static final ConfirmTextComposable INSTANCE = new ConfirmTextComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2 and the composer can skip, nothing is redrawn.
        // A mask of 6 gives 6 & 3 = 2 and skips, while a mask of 1 gives 1 and draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is bracketed by the same isTraceInProgress check at both ends.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-105792457, intValue, -1,
                        "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-3.<anonymous> (PendingScreen.kt:229)");
            }
            FontWeight bold = FontWeight.Companion.getBold();
            // The color is read from MaterialTheme's color scheme on each run that draws, so it
            // follows the active theme.
            Material3Calls.Text__4IGK_g("确认一键已取", null,
                    Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L,
                    null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
