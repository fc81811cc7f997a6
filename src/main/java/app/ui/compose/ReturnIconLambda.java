/*
 * Stateless composable body, reused through INSTANCE, that draws the same ic_huanyuan Icon as
 * RestoreIconLambda: 20 units, tinted with the primary color, with a fixed content description.
 * Only the trace key differs, so the two appear as separate events when tracing is on.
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

public final class ReturnIconLambda implements Function2 {
    public static final ReturnIconLambda INSTANCE = new ReturnIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags 2 with the composer skipping go to skipToGroupEnd. Flags 3 give 3 & 3 == 3, so the
        // icon is drawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2042772016, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-16.<anonymous> (PickedScreen.kt:874)");
            }
            Material3Calls.Icon_ww6aTOc(PainterResources_androidKt.painterResource(DrawableIds.ic_huanyuan, composer, 0), "还原", Material3Calls.size_3ABfNKs(Modifier.Companion, 20f), Material3Calls.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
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
