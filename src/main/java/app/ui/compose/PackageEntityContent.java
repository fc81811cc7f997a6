/*
 * Captures one PackageEntityCard call: the entity, the selection flag, three click callbacks and
 * the change flags. invoke re-runs PackageCards.PackageEntityCard on the Composer it is handed,
 * and the second invoke argument is not read.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageEntityContent implements Function2 {
    public final PackageEntity entity;
    public final Function0 onClick;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final boolean selected;
    public final int changed;

    public PackageEntityContent(PackageEntity entity, boolean selected, Function0 onClick, Function0 onDelete, Function0 onEdit, int changed) {
        this.entity = entity;
        this.selected = selected;
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PackageEntity packageEntity = this.entity;
        // The stored flags get their lowest bit set and pass through updateChangedFlags. The
        // fields are final, so every restart repeats the arguments given at construction.
        PackageCards.PackageEntityCard(packageEntity, this.selected, this.onClick, this.onDelete, this.onEdit, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
