/*
 * Serves two dropdown composables with one class. classId 0 re-runs CourierDropdownField, and
 * every other value re-runs AddressDropdownField. Each receives the same stored title, selection
 * callback, option list and adjusted $changed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionsListLambda implements Function2 {
    public final Function1 onSelect;
    public final List $options;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final int $changed;
    public final String $title;

    /**
     * The classId passed here decides which composable invoke calls, and a wrong id renders the
     * other dropdown with the same data. For example, id 1 gives AddressDropdownField.
     */
    public OptionsListLambda(final String $title, final Function1 onSelect, final List $options, final int $changed, final int classId) {
        this.classId = classId;
        this.$title = $title;
        this.onSelect = onSelect;
        this.$options = $options;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Both branches pass the arguments in the order title, onSelect, options; only the target
        // composable differs.
        switch (classId) {
            default: {
                // Bit 0 of $changed is set before updateChangedFlags, so 2 becomes 3.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final String $title = this.$title;
                final Function1 onSelect = this.onSelect;
                final List $options = this.$options;
                AddEditPackageSheetKt.AddressDropdownField($title, onSelect, $options, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final String $title = this.$title;
                final Function1 onSelect = this.onSelect;
                final List $options = this.$options;
                AddEditPackageSheetKt.CourierDropdownField($title, onSelect, $options, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
