/*
 * Re-runs the package item composable with the values captured at construction; Compose calls this
 * restart body with a Composer when that item must recompose. The incoming second argument is only
 * cast to Integer. The flags that are forwarded come from the stored changedFlags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageItemContent3 implements Function2 {

    /**
     * The package entity handed back unchanged as the first argument on every restart.
     */
    public final PackageEntity packageEntity;
    public final boolean selected;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onCopy;
    public final Function0<Unit> onDelete;
    /**
     * Changed-flags value from the original call; invoke sets its lowest bit before forwarding it.
     */
    public final int changedFlags;

    public PackageItemContent3(PackageEntity packageEntity, boolean selected, Function0<Unit> onClick, Function0<Unit> onLongClick, Function0<Unit> onEdit, Function0<Unit> onCopy, Function0<Unit> onDelete, int changedFlags) {
        this.packageEntity = packageEntity;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set so the restarted call counts as forced, and the runtime's
        // updateChangedFlags then derives the flags for the new call.
        int j = this.changedFlags | 1;
        Function0<Unit> onCopy = this.onCopy;
        Function0<Unit> onDelete = this.onDelete;

        // The same seven values and callbacks go back in the same order, so this argument list
        // must follow DateFormats.PackageItem's parameter order.
        DateFormats.PackageItem(packageEntity, selected, this.onClick, onLongClick, onEdit, onCopy, onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(j));

        return Unit.INSTANCE;
    }
}
