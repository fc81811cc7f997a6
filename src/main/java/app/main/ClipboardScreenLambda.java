/*
 * Restart callback that Compose runs to recompose AppNavigation with the captured UserManager and
 * ClipboardDetectionManager. Compose hands invoke a Composer and a boxed Integer; the Integer is
 * unboxed but ignored, and the flags passed on come from the captured changed value instead. Both
 * switch branches make the identical call, so variant has no effect on what runs.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.user.UserManager;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClipboardScreenLambda implements Function2 {
    public final int variant;
    public final ClipboardDetectionManager clipboardManager;
    public final int changed;
    public final UserManager state;

    public ClipboardScreenLambda(UserManager userManager, ClipboardDetectionManager clipboardDetectionManager, int changedFlags, int variantId) {
        this.variant = variantId;
        this.state = userManager;
        this.clipboardManager = clipboardDetectionManager;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing in 1 sets the lowest changed bit, which makes AppNavigation recompose rather than
        // skip even when its arguments compare equal; updateChangedFlags normalizes the other bits
        // before they are passed on.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UserManager userManager = this.state;
                ClipboardDetectionManager clipboardDetectionManager = this.clipboardManager;
                AppNavigationKt.AppNavigation(userManager, clipboardDetectionManager, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                UserManager state = this.state;
                ClipboardDetectionManager clipboardManager = this.clipboardManager;
                AppNavigationKt.AppNavigation(state, clipboardManager, defaultComposer, $changed);
                return Unit.INSTANCE;
        }
    }
}
