/*
 * Holds the arguments of one package-card call so Compose can run it again. invoke picks a target
 * by variant and casts the stored Object fields back to their types. Variants 0 and 1 restart
 * AggregatedPackageCard from PackageCards or PackageListCards with the same package, name and
 * three callbacks. Any other variant hands every field to ComposableLambdaImpl.n, along with the
 * composer and the incoming int.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageActionContent implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * Holds an AggregatedPackage for variants 0 and 1, but a ComposableLambdaImpl in the default
     * case. A value that does not match the variant fails the cast with ClassCastException.
     */
    public final Object pkg;
    public final Object name;
    public final Object onSelect;
    public final Object onDelete;
    public final Object onAction;
    public final int changed;

    public PackageActionContent(final Object pkg, final Object name, final Object onSelect, final Object onDelete, final Object onAction, int changed, int variant) {
        this.variant = variant;
        this.pkg = pkg;
        this.name = name;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o;
                // The lowest flag bit is set before updateChangedFlags, as in case 1.
                PackageCards.AggregatedPackageCard((AggregatedPackage) this.pkg, (String) this.name, (Function1) this.onSelect, (Function1) this.onDelete, (Function1) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                PackageListCards.AggregatedPackageCard((AggregatedPackage) this.pkg, (String) this.name, (Function1) this.onSelect, (Function1) this.onDelete, (Function1) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                // Only the default branch reads the second argument. It is unboxed from Integer,
                // so a null would throw NullPointerException.
                int intValue = (Integer) o2;
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.pkg, this.name, this.onSelect, this.onDelete, this.onAction, this.changed, composer, intValue);
            }
        }
    }
}
