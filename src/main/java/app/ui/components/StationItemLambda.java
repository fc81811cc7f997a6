/*
 * Re-runs one of two composables with arguments captured at construction. The eight-argument
 * constructor takes ActionType, CommonPickupStation, Function0 and Function3 values and a
 * caller-chosen classId. The seven-argument constructor takes Function1 and String values. Both
 * store into the same Object and Function fields, and invoke casts them back to the types its
 * branch expects.
 */
package app.ui.components;

import app.ui.compose.SettingsScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two composables share this class. classId 0 and 1 re-run AddEditAddressSheet, and every other
 * value re-runs SettingsOptionsContent, including the 2 set by the second constructor. invoke
 * casts the untyped fields back, so their runtime types must match the branch that classId
 * selects.
 */
public final class StationItemLambda implements Function2 {
    /**
     * Typed as the Function supertype so that it can hold either a Function0 or a Function1. The
     * branch taken in invoke decides which cast is applied.
     */
    public final Function onSelect;
    public final boolean $enabled;
    public final Function $itemContent;
    /**
     * Holds an ActionType or a Function1, depending on the constructor used.
     */
    public final Object $item;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final boolean $selected;
    /**
     * Holds a CommonPickupStation or a String, depending on the constructor used.
     */
    public final Object $station;
    public final int $changed;

    /**
     * classId comes from the caller. Passing any value other than 0 or 1 sends invoke to the
     * SettingsOptionsContent branch, which casts the stored values to Function1 and String.
     */
    public StationItemLambda(final boolean $selected, final ActionType $item, final CommonPickupStation $station, final boolean $enabled, final Function0 onSelect, final Function3 $itemContent, final int $changed, final int classId) {
        this.classId = classId;
        this.$selected = $selected;
        this.$item = $item;
        this.$station = $station;
        this.$enabled = $enabled;
        this.onSelect = onSelect;
        this.$itemContent = $itemContent;
        this.$changed = $changed;
    }

    /**
     * The parameter order differs from the other constructor: onSelect comes before $enabled here.
     * invoke's default branch passes them in that same order.
     */
    public StationItemLambda(final boolean $selected, final Function1 $item, final String $station, final Function1 onSelect, final boolean $enabled, final Function1 $itemContent, final int $changed) {
        this.classId = 2;
        this.$selected = $selected;
        this.$item = $item;
        this.$station = $station;
        this.onSelect = onSelect;
        this.$enabled = $enabled;
        this.$itemContent = $itemContent;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        switch (classId) {
            default: {
                // These casts assume the types stored by the seven-argument constructor, and a
                // value of any other type fails here with ClassCastException. A null field passes
                // any cast, so a null $station reaches the callee as null.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $selected = this.$selected;
                final Function1 $item = (Function1)this.$item;
                final String $station = (String)this.$station;
                final Function1 onSelect = (Function1)this.onSelect;
                final boolean $enabled = this.$enabled;
                final Function1 $content = (Function1)this.$itemContent;
                SettingsScreenKt.SettingsOptionsContent($selected, $item, $station, onSelect, $enabled, $content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Cases 0 and 1 are identical and call AddEditAddressSheet with $enabled before
            // onSelect, which is the reverse of the default branch.
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $selected = this.$selected;
                final ActionType $item = (ActionType)this.$item;
                final CommonPickupStation $station = (CommonPickupStation)this.$station;
                final boolean $enabled = this.$enabled;
                final Function0 onSelect = (Function0)this.onSelect;
                final Function3 $content2 = (Function3)this.$itemContent;
                AddEditAddressSheetKt.AddEditAddressSheet($selected, $item, $station, $enabled, onSelect, $content2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $selected = this.$selected;
                final ActionType $item = (ActionType)this.$item;
                final CommonPickupStation $station = (CommonPickupStation)this.$station;
                final boolean $enabled = this.$enabled;
                final Function0 onSelect = (Function0)this.onSelect;
                final Function3 $content3 = (Function3)this.$itemContent;
                AddEditAddressSheetKt.AddEditAddressSheet($selected, $item, $station, $enabled, onSelect, $content3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
