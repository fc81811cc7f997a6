/*
 * Draws the paste drawable as an image labelled 复制取件码 (copy pickup code), sized through
 * Material3Calls.size_3ABfNKs with 18f. It captures no state and is used through a single shared
 * INSTANCE. Apart from size, label and trace key, it matches the copy label icon.
 */
package app.ui.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.qualevio.pickuppartnerandroid.DrawableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 复制取件码的图标
 */
public final class PickupCodeCopyIconLambda implements Function2 {
    public static final PickupCodeCopyIconLambda INSTANCE = new PickupCodeCopyIconLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // With flags of 2 the composer may skip the whole group. Flags of 0, 1 or 3 always draw
        // because their two low bits differ from 2.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end trace calls are each gated on isTraceInProgress, so nothing is
            // recorded unless tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1963081486, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-19.<anonymous> (PendingScreen.kt:1962)");
            }
            // The content description 复制取件码 is the text accessibility services read for this icon.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_paste, composer, 0), "复制取件码", Material3Calls.size_3ABfNKs(Modifier.Companion, 18f), null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
