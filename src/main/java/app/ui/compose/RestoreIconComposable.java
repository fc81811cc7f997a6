/*
 * Shared composable body that hands the ic_huanyuan drawable, the description 还原 (restore), an
 * 18-unit size modifier and the theme's primary colour to Material3Calls.Icon_ww6aTOc.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.qualevio.pickuppartnerandroid.DrawableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestoreIconComposable implements Function2 {
    public static final RestoreIconComposable instance = new RestoreIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the whole body when the low two bits of the changed flags are 2 and the composer
        // allows skipping, since the lambda takes no inputs of its own.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both gated on isTraceInProgress, so they are emitted in
            // pairs or not at all.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1899816090, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-18.<anonymous> (PickedScreen.kt:1237)");
            }
            Material3Calls.Icon_ww6aTOc(PainterResources_androidKt.painterResource(DrawableIds.ic_huanyuan, composer, 0), "还原", Material3Calls.size_3ABfNKs(Modifier.Companion, 18f), Material3Calls.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
