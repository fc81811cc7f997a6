/*
 * Restart callback that Compose uses to rerun sharePackagesSheet with the captured visibility
 * flag, package list and dismiss callback. The boxed Integer from Compose is unboxed and
 * discarded, and the changed flags come from the value captured at construction. Both branches of
 * the variant switch make the same call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final boolean visible;
    public final List packages;
    public final Function0 onDismiss;

    public ItemListLambda(boolean visible, List packages, Function0 onDismiss, int changedFlags, int variantId) {
        this.variant = variantId;
        this.visible = visible;
        this.packages = packages;
        this.onDismiss = onDismiss;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Setting the lowest bit forces sharePackagesSheet to recompose instead of skipping when
        // its arguments are unchanged.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SharePackagesSheetKt.sharePackagesSheet(this.visible, this.packages, this.onDismiss, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                SharePackagesSheetKt.sharePackagesSheet(this.visible, this.packages, this.onDismiss, defaultComposer, $changed);
                return Unit.INSTANCE;
        }
    }
}
