/*
 * Emits the fixed title text of a group delete confirmation at 18 sp, in bold and in the current
 * theme's onSurface color. It holds no state, so one shared INSTANCE serves every call.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Bold title text of the group delete confirmation on the pending screen. */
public final class PendingScreenGroupTextLambda implements Function2 {
    public static final PendingScreenGroupTextLambda INSTANCE = new PendingScreenGroupTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the mask equal 2 and the composer allows skipping. A
        // mask of 3, for instance, makes the text be emitted again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and trace end calls sit under the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2002036166, iIntValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PendingScreenKt.lambda-13.<anonymous> (PendingScreen.kt:571)");
            }
            long sp = TextUnitKt.getSp(18);
            FontWeight bold = FontWeight.Companion.getBold();
            Material3Calls.Text__4IGK_g("确认删除分组", null, Material3Calls.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
