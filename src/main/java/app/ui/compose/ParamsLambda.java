/*
 * Restarts the status indicator composable with the enabled flag, elevation, color and size
 * captured at construction, handing them on in that order.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose callback for the status indicator composable. */
public final class ParamsLambda implements Function2 {
    public final boolean enabled;
    public final float elevation;
    public final long color;
    public final float size;
    public final int changedFlags;

    public ParamsLambda(boolean enabled, float elevation, long color, float size, int changedFlags) {
        this.enabled = enabled;
        this.elevation = elevation;
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved mask, and updateChangedFlags normalizes it before the call is
        // replayed with the composer supplied by Compose.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DateFormats.statusIndicator(this.enabled, this.elevation, this.color, this.size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
