/*
 * Composable body, held as one shared Function2 instance, that passes the bold label 确认删除 (confirm
 * delete) and the current MaterialTheme onSurface colour to Material3Calls.Text__4IGK_g, unless
 * Compose lets it skip.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmDeleteTextComposable implements Function2 {
    /**
     * The lambda captures nothing, so this single instance serves every caller.
     */
    public static final ConfirmDeleteTextComposable instance = new ConfirmDeleteTextComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // nothing is emitted and the group is jumped over; otherwise the label is composed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1063045792, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-3.<anonymous> (PickedScreen.kt:170)");
            }
            FontWeight bold = FontWeight.Companion.getBold();
            Material3Calls.Text__4IGK_g("确认删除", null, Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131034);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
