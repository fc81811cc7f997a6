/*
 * Re-invokes SettingsScreenKt.permissionGuideItem with the three strings, the colour and the click
 * handler captured at construction. It has the shape Compose uses to re-run a composable: a
 * Composer plus change flags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    public final int $changed;
    public final Function0 $onClick;
    public final String $label;
    public final String $primaryText;
    public final String $secondaryText;
    public final long $color;
    
    public ComposeCallLambda(String $primaryText, String $secondaryText, String $label, 
        long $color, Function0 $onClick, int $changed) {
        this.$primaryText = $primaryText;
        this.$secondaryText = $secondaryText;
        this.$label = $label;
        this.$color = $color;
        this.$onClick = $onClick;
        this.$changed = $changed;
    }
    
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags that reach the item come from the captured $changed, not from the argument.
        int changed = $changed;
        // The low bit is set before normalising. For example, a captured 4 is passed on as
        // updateChangedFlags(5).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        SettingsScreenKt.permissionGuideItem($primaryText, $secondaryText, $label, $color, $onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
