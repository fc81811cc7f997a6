/*
 * Restarts the guide-image dialog composable. The constructor keeps the action, index and change
 * flags, so each time Compose calls invoke with a Composer, ShareRoomScreen.showGuideImageDialog
 * runs again with the same values.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final Function0 action;
    public final int index;
    public final int changed;

    public ActionButtonContent(final int index, final int changed, final Function0<Unit> action) {
        this.index = index;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // OR-ing in 1 sets the lowest flag bit before updateChangedFlags. The second invoke
        // argument is not read.
        ShareRoomScreen.showGuideImageDialog((Function0)this.action, this.index, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
