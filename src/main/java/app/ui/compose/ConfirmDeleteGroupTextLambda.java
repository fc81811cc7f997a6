/*
 * Draws a bold heading reading "confirm delete group" in the theme's onSurface color as a shared
 * stateless composable. It skips when the change bits allow and emits trace events while tracing
 * is on.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmDeleteGroupTextLambda implements Function2 {
    /**
     * Holds no state, so this single instance serves every caller.
     */
    public static final ConfirmDeleteGroupTextLambda INSTANCE = new ConfirmDeleteGroupTextLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // A value of 2 in the low two bits, together with a skipping composer, means nothing needs
        // redrawing, so the whole group is skipped.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-987363106, iIntValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-9.<anonymous> (PickedScreen.kt:259)");
            }
            Material3Calls.Text__4IGK_g("确认删除分组", null, Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
