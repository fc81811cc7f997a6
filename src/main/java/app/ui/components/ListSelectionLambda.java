/*
 * Holds the arguments for a SupportDeveloperSheet call and replays it whenever invoke is handed a
 * Composer. The stored enabled flag, item list, $multiple flag, dismiss callback and selection
 * callback are copied into locals and passed in that order. $changed is adjusted first.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSelectionLambda implements Function2 {
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int $changed;
    public final boolean $enabled;
    public final List $items;
    public final boolean $multiple;
    // Which of the merged lambdas this instance stands for
    public final int classId;

    /**
     * The constructor takes enabled, items and multiple in the same order that invoke passes them
     * on. Two of these are booleans, so swapping them at a call site would compile and misroute
     * the values.
     */
    public ListSelectionLambda(final boolean $enabled, final List $items, final boolean $multiple, final Function0 onDismiss, final Function1 onSelect, final int $changed, final int classId) {
        this.classId = classId;
        this.$enabled = $enabled;
        this.$items = $items;
        this.$multiple = $multiple;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Both branches are identical, so any classId yields the same SupportDeveloperSheet call.
        switch (classId) {
            default: {
                // The flags get bit 0 set before any field is read, so 8 becomes 9.
                // updateChangedFlags then rewrites them for the callee.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $enabled = this.$enabled;
                final List $items = this.$items;
                final boolean $multiple = this.$multiple;
                final Function0 onDismiss = this.onDismiss;
                final Function1 onSelect = this.onSelect;
                SupportDeveloperSheetKt.SupportDeveloperSheet($enabled, $items, $multiple, onDismiss, onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $enabled2 = this.$enabled;
                final List $items2 = this.$items;
                final boolean $multiple2 = this.$multiple;
                final Function0 onDismiss2 = this.onDismiss;
                final Function1 onSelect2 = this.onSelect;
                SupportDeveloperSheetKt.SupportDeveloperSheet($enabled2, $items2, $multiple2, onDismiss2, onSelect2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
