/*
 * Renders a fixed bold confirmation label in the theme's onSurface color. It is a parameterless
 * composable body driven by the Composer and changed-flags arguments it receives. One INSTANCE is
 * shared because the body captures nothing.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteConfirmTextLambda implements Function2 {

    public static final DeleteConfirmTextLambda INSTANCE = new DeleteConfirmTextLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Flags whose low two bits are 2, together with a composer that may skip, mean the earlier
        // output is kept and only the group end is reached.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();

            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(134916093, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-12.<anonymous> (PickedScreen.kt:304)");
        }
        FontWeight bold = FontWeight.Companion.getBold();
        // The color is read from MaterialTheme on each run that is not skipped, so a theme change
        // shows up on the next recomposition.
        long onSurface_0d7_KjU = Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        // Text, color and font weight are the only non-null, non-zero style values passed here.
        Material3Calls.Text__4IGK_g("确认删除", null, onSurface_0d7_KjU, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
