/*
 * Restart lambda for settingsItem. It keeps the icon, title, subtitle, click callback, trailing
 * content and both masks, and each invoke repeats that call with the Composer that Compose passes
 * in.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {
    public final int icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final ComposableLambda trailing;
    public final int changed;
    public final int defaults;

    public LabeledComposable(int icon, String title, String subtitle, Function0 onClick, ComposableLambda trailing, int changed, int defaults) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed is refreshed, by ORing in 1 and then normalizing it; defaults is passed
        // through untouched as the last argument.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // trailing is stored as a ComposableLambda but handed over as the Function2 that
        // settingsItem takes.
        SettingsScreenKt.settingsItem(this.icon, this.title, this.subtitle, this.onClick, (Function2) this.trailing, p0, $dirty, this.defaults);
        return Unit.INSTANCE;
    }
}
