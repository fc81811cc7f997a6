/*
 * Captures the seven arguments of a VipSheet call plus its $changed flags, and invoke replays that
 * call on the Composer it receives. Nothing is recomputed. The list, the callbacks and the
 * booleans are passed exactly as stored, so any later change to that same list object is visible
 * in the re-run.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final Function2 content;
    public final Function1 onSelect;
    public final int $changed;
    public final boolean $enabled;
    public final boolean $expanded;
    public final List $items;
    public final Function0 onDismiss;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final boolean $visible;

    /**
     * The parameter order differs from the order in which the fields are declared. invoke reads
     * fields by name, so reordering the fields is harmless. Swapping two of the three boolean
     * parameters at a call site, however, would compile and silently mix them up.
     */
    public ComposeContentLambda(final boolean $visible, final boolean $enabled, final List $items, final boolean $expanded, final Function0 onDismiss, final Function2 content, final Function1 onSelect, final int $changed, final int classId) {
        this.classId = classId;
        this.$visible = $visible;
        this.$enabled = $enabled;
        this.$items = $items;
        this.$expanded = $expanded;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onSelect = onSelect;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // The default and case 0 branches are identical, so classId does not change what is
        // called.
        switch (classId) {
            default: {
                // OR-ing 0x1 sets the lowest flag bit, so $changed 0b1000 becomes 0b1001.
                // updateChangedFlags then rewrites it for VipSheet.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final Function2 content = this.content;
                final Function1 onSelect = this.onSelect;
                VipSheetKt.VipSheet(this.$visible, this.$enabled, this.$items, this.$expanded, this.onDismiss, content, onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final Function2 content2 = this.content;
                final Function1 onSelect2 = this.onSelect;
                VipSheetKt.VipSheet(this.$visible, this.$enabled, this.$items, this.$expanded, this.onDismiss, content2, onSelect2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
