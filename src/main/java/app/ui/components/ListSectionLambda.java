/*
 * Re-issues a PlanSelector call with the arguments stored at construction: the visibility flag,
 * item list, enabled flag, index and selection callback, plus $changed flags. invoke receives a
 * Composer, makes that one call and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSectionLambda implements Function2 {
    public final Function1 onSelect;
    public final int $changed;
    public final boolean $enabled;
    public final int $index;
    public final List $items;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final boolean $visible;

    /**
     * $index is stored as given and is never checked against the size of $items. For example,
     * index 5 with a 3-item list is still passed through.
     */
    public ListSectionLambda(final boolean $visible, final List $items, final boolean $enabled, final int $index, final Function1 onSelect, final int $changed, final int classId) {
        this.classId = classId;
        this.$visible = $visible;
        this.$items = $items;
        this.$enabled = $enabled;
        this.$index = $index;
        this.onSelect = onSelect;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // All four branches (0, 1, 2 and default) make the same PlanSelector call, so the result
        // does not depend on classId. Each break leads to the single return of Unit below.
        switch (classId) {
            default: {
                // Bit 0 is OR-ed in before updateChangedFlags, so 0b100 becomes 0b101.
                VipSheetKt.PlanSelector(this.$visible, this.$items, this.$enabled, this.$index, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                break;
            }
            case 2: {
                VipSheetKt.PlanSelector(this.$visible, this.$items, this.$enabled, this.$index, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                break;
            }
            case 1: {
                VipSheetKt.PlanSelector(this.$visible, this.$items, this.$enabled, this.$index, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                break;
            }
            case 0: {
                VipSheetKt.PlanSelector(this.$visible, this.$items, this.$enabled, this.$index, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
