/*
 * Replays an AddEditPackageSheet call from captured arguments, with invoke supplying the Composer.
 * The arguments are an enabled flag, an ActionType, the PackageEntity, a history list, a delete
 * callback and a selection callback, plus $changed flags. invoke adjusts the flags and passes
 * everything in the constructor's order. The entity and the list are held by reference, so a
 * re-run sees their contents at that moment rather than a snapshot.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PackageActionLambda implements Function2 {
    /**
     * Named packageState but typed ActionType. It is forwarded as the second AddEditPackageSheet
     * argument.
     */
    public final ActionType packageState;
    public final Function0 onDelete;
    public final Function1 onSelect;
    public final int $changed;
    public final boolean $enabled;
    public final List $history;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final PackageEntity $packageEntity;

    /**
     * No argument is checked here, so a null $packageEntity or $history reaches
     * AddEditPackageSheet as null.
     */
    public PackageActionLambda(final boolean $enabled, final ActionType packageState, final PackageEntity $packageEntity, final List $history, final Function0 onDelete, final Function1 onSelect, final int $changed, final int classId) {
        this.classId = classId;
        this.$enabled = $enabled;
        this.packageState = packageState;
        this.$packageEntity = $packageEntity;
        this.$history = $history;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int classId = this.classId;
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        // Case 0 and the default branch run the same code, so classId does not change the outcome.
        switch (classId) {
            default: {
                // Setting bit 0 changes $changed 12 to 13. updateChangedFlags then rewrites it for
                // the callee.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $enabled = this.$enabled;
                final ActionType $packageState = this.packageState;
                final PackageEntity $packageEntity = this.$packageEntity;
                final List $history = this.$history;
                final Function0 onDelete = this.onDelete;
                final Function1 onSelect = this.onSelect;
                AddEditPackageSheetKt.AddEditPackageSheet($enabled, $packageState, $packageEntity, $history, onDelete, onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
                final boolean $enabled2 = this.$enabled;
                final ActionType $packageState2 = this.packageState;
                final PackageEntity $packageEntity2 = this.$packageEntity;
                final List $history2 = this.$history;
                final Function0 onDelete2 = this.onDelete;
                final Function1 onSelect2 = this.onSelect;
                AddEditPackageSheetKt.AddEditPackageSheet($enabled2, $packageState2, $packageEntity2, $history2, onDelete2, onSelect2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
