/*
 * Repeats a SubscriptionNotes call on demand. It keeps the boolean argument and the $changed flags
 * from construction. Each time invoke gets a Composer, it passes both back with bit 0 of the flags
 * set, so 2 becomes 3.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposeLambda implements Function2 {
    public final boolean $value;
    public final int $changed;

    public BooleanComposeLambda(final boolean $value, final int $changed) {
        this.$value = $value;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        VipSheetKt.SubscriptionNotes(this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
        return Unit.INSTANCE;
    }
}
