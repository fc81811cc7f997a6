/*
 * Replays one of four package row composables with the entity, display name, click, edit and
 * delete callbacks and the changed mask captured at construction. Compose calls invoke with the
 * composer and an Integer. The variant chooses which composable receives the same seven-part
 * argument list, so every branch forwards identical data.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recompose callback for the package item composables; the variant picks which one is restarted. */
public final class PackageActionLambda implements Function2 {

    /**
     * 0 and 1 pick the two row composables in DateFormats, 2 picks the aggregated sub-item in
     * PickedScreenKt, and any other value picks compactAggregatedPickedRow.
     */
    public final int variant;
    public final PackageEntity entity;
    public final String name;
    /**
     * The three callbacks are stored as given and passed straight through in click, edit, delete
     * order, which must match each target's parameter order.
     */
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final int changedFlags;

    public PackageActionLambda(PackageEntity entity, String name, Function0 onClick, Function0 onEdit, Function0 onDelete, int changedFlags, int variant) {
        this.variant = variant;
        this.entity = entity;
        this.name = name;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) p1).intValue();
                // The saved mask gets bit 0 set and is normalized by updateChangedFlags. The
                // branches repeat this step because only the target composable differs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DateFormats.packageSubItem(entity, name, onClick, onEdit, onDelete, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer4 = (Composer) obj;
                ((Integer) p1).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DateFormats.compactPackageRow(entity, name, onClick, onEdit, onDelete, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) p1).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PickedScreenKt.AggregatedPickedSubItem(entity, name, onClick, onEdit, onDelete, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PickedScreenKt.compactAggregatedPickedRow(entity, name, onClick, onEdit, onDelete, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
