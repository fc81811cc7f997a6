/*
 * Composable lambda with no parameters that shows the ic_paste drawable at size 16 with a fixed
 * content description, skipping when Compose allows.
 */
package app.ui.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconComposable implements Function2 {

    /**
     * The class has no instance fields, so this one shared instance can serve every use of this
     * content.
     */
    public static final CopyIconComposable INSTANCE = new CopyIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The same skip rule applies as in the other lambdas with no parameters. Mask 2 gives 2 &
        // 3 = 2 and skips when the composer can skip, while mask 0 gives 0 and draws the image.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-685203504, intValue, -1,
                        "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-24.<anonymous> (PendingScreen.kt:2924)");
            }
            // painterResource is looked up through the composer on every run that is not skipped.
            // The description string is what accessibility services read for the image.
            ImageKt.Image(PainterResources_androidKt.painterResource(com.qualevio.pickuppartnerandroid.R.drawable.ic_paste,
                    composer, 0), "复制", Material3Calls.size_3ABfNKs(Modifier.Companion, 16f),
                    null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
