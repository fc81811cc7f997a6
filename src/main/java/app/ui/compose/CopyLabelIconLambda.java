/*
 * Draws the paste drawable as the image described as 复制 (copy), sized through
 * Material3Calls.size_3ABfNKs with 20f. It captures no state, so one shared INSTANCE serves every
 * caller.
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
 * 复制图标
 */
public final class CopyLabelIconLambda implements Function2 {
    public static final CopyLabelIconLambda INSTANCE = new CopyLabelIconLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The draw is skipped only when the two low bits of the flags equal 2 and the composer
        // reports skipping. Flags of 2 or 6 can skip, while 0, 1 or 3 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd are each gated on isTraceInProgress, so neither
            // call runs unless tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1009819950, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-21.<anonymous> (PendingScreen.kt:2239)");
            }
            // The painter is resolved with the same composer and a flags value of 0 before it is
            // handed to Image.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_paste, composer, 0), "复制", Material3Calls.size_3ABfNKs(Modifier.Companion, 20f), null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
