/*
 * Draws a 24-unit delete icon tinted with the theme's error color. It is a parameterless
 * composable body that Compose calls with a Composer and a changed-flags int. One shared INSTANCE
 * serves every caller, since the body captures no state.
 */
package app.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BatchDeleteIconLambda implements Function2 {

    public static final BatchDeleteIconLambda INSTANCE = new BatchDeleteIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is emitted and only the group end is reached, so the earlier output stays in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();

            return Unit.INSTANCE;
        }
        // The start and end trace events sit behind the same isTraceInProgress check, so they are
        // emitted as a pair.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-836803611, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-14.<anonymous> (PickedScreen.kt:363)");
        }
        // The icon comes from the default Material icon set; its tint is read from the current
        // color scheme on every run that is not skipped.
        ImageVector delete = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
        long error_0d7_KjU = Material3Calls.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        Material3Calls.Icon_ww6aTOc(delete, "批量删除", Material3Calls.size_3ABfNKs(Modifier.Companion, (float) 24), error_0d7_KjU, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
