/*
 * Stateless composable body, reused through INSTANCE, that draws the ic_huanyuan drawable as a
 * 20-unit Icon with a fixed content description, tinted with the theme's primary color. It skips
 * when the low two flag bits equal 2 and the composer is skipping. Otherwise it draws between
 * optional trace start and end calls.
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

public final class RestoreIconLambda implements Function2 {
    public static final RestoreIconLambda INSTANCE = new RestoreIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(857800195, intValue, -1, "com.qualevio.pickuppartnerandroid.ui.tab.ComposableSingletons$PickedScreenKt.lambda-15.<anonymous> (PickedScreen.kt:768)");
            }
            // The tint is read from MaterialTheme's color scheme through the composer, so it
            // follows whichever theme encloses this call.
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
