/*
 * Draws one close icon as a shared stateless composable. invoke either skips when nothing changed,
 * or draws the default Close icon tinted with the theme's onSurfaceVariant color, with trace
 * events around it when tracing is on.
 */
package app.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    /**
     * Holds no state, so this one instance can serve every caller.
     */
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips only when the low two change bits equal 2 and the composer allows skipping. Any
        // other flags redraw the icon.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63317366, iIntValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$SettingsScreenKt.lambda-14.<anonymous> (SettingsScreen.kt:1818)");
            }
            // The content description is the fixed Chinese word for "close". The tint is read from
            // the current MaterialTheme color scheme on every draw.
            Material3Calls.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "关闭", null, Material3Calls.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
