/*
 * Draws the paste icon as a stateless composable lambda shared through the single INSTANCE. Each
 * call either skips, when Compose reports nothing changed, or paints the ic_paste drawable. It
 * uses the escaped content-description string and a modifier built by Material3Calls.size_3ABfNKs
 * from Modifier.Companion and 20f, with trace events around it when tracing is on.
 */
package app.ui.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.qualevio.pickuppartnerandroid.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconLambda implements Function2 {
    
    public static final CopyIconLambda INSTANCE = new CopyIconLambda();
    
    @Override
    public Object invoke(Object composer, Object integer) {
        // The generic entry unboxes the change flags and forwards to the typed overload below.
        return invoke((Composer) composer, ((Number) integer).intValue());
    }
    
    public Unit invoke(Composer $composer, int $changed) {
        // Skips only when the low two bits equal 2 and the composer allows skipping. For example,
        // flags 2 or 6 skip, while flags 0, 1 or 3 draw the icon.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1101651540, $changed, -1, 
                    "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-18.<anonymous> (PendingScreen.kt:1832)");
            }
            
            ImageKt.Image(
                PainterResources_androidKt.painterResource(R.drawable.ic_paste, 
                    $composer, 0),
                "\u590d\u5236\u53d6\u4ef6\u7801",
                Material3Calls.size_3ABfNKs(Modifier.Companion, 20f),
                null,
                null,
                0.0f,
                null,
                $composer,
                432,
                120
            );
            
            // Ends the trace section begun before drawing, when tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
