/*
 * Replays either a picked-package card or a stored composable lambda, chosen by variant. Variants
 * 0 and 1 both call PickedScreenKt.AggregatedPickedCard with the package and three Function1
 * callbacks. Any other variant treats pkg as a ComposableLambdaImpl and invokes it with the three
 * remaining fields, the composer and a flag value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageRowContent implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * Holds an AggregatedPackage for variants 0 and 1 and a ComposableLambdaImpl otherwise. The
     * casts in invoke rely on the constructor caller pairing the right value with the variant.
     */
    public final Object pkg;
    public final Object onItemClick;
    public final Object onItemLongClick;
    public final Object onAction;
    public final int changed;

    public PackageRowContent(final Object pkg, final Object onItemClick, final Object onItemLongClick, final Object onAction, int changed, int variant) {
        this.variant = variant;
        this.pkg = pkg;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o;
                // The lowest flag bit is set before updateChangedFlags is applied.
                PickedScreenKt.AggregatedPickedCard((AggregatedPackage) this.pkg, (Function1) this.onItemClick, (Function1) this.onItemLongClick, (Function1) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                PickedScreenKt.AggregatedPickedCard((AggregatedPackage) this.pkg, (Function1) this.onItemClick, (Function1) this.onItemLongClick, (Function1) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int intValue = (Integer) o2;
                // Here 1 is OR-ed onto the value returned by updateChangedFlags, whereas the two
                // card branches OR it in before the call.
                return ((ComposableLambdaImpl) this.pkg).invoke(this.onItemClick, this.onItemLongClick, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 0x1);
            }
        }
    }
}
