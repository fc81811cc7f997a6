/*
 * Stateless composable body, shared through INSTANCE, that draws the ic_paste drawable as a
 * 16-unit Image with a fixed content description. Compose passes a Composer and an int of change
 * flags. The body is skipped when nothing needs drawing, and otherwise is drawn between optional
 * trace markers.
 */
package app.ui.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.qualevio.pickuppartnerandroid.DrawableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconLambda2 implements Function2 {
    /**
     * One shared instance is enough because the lambda captures nothing.
     */
    public static final CopyIconLambda2 INSTANCE = new CopyIconLambda2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Draws unless the low two flag bits equal 2 and the composer is skipping. For flags 2
        // with skipping on, 2 & 3 == 2, so control goes to skipToGroupEnd; flags 3 give 3 and
        // draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-481861329, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-17.<anonymous> (PickedScreen.kt:1230)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_paste, composer, 0), "复制", Material3Calls.size_3ABfNKs(Modifier.Companion, 16f), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
