/*
 * Replays either the package card or the subscribed list composable, with one class serving both
 * call shapes. Each constructor fixes variant and stores its arguments in shared, loosely typed
 * fields. invoke casts them back to the types that constructor accepted, so the casts line up only
 * as long as each constructor keeps writing the fields its matching branch reads.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.subscribe.PackageSelection;
import app.ui.components.SubscribeWaybillSheetKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose callback for the package card (variant 0) or the subscribed list (variant 1). */
public final class PackageListLambda implements Function2 {

    public final int variant;
    /**
     * Holds a PackageEntity for variant 0 and a List for variant 1, which is why it is typed
     * Object.
     */
    public final Object entity;
    public final boolean selected;
    public final Object selection;
    /**
     * These fields hold Function0 values under the card constructor and Function1 values under the
     * list constructor; the generic Function type lets both share them.
     */
    public final Function filter;
    public final Function onItemClick;
    public final Function onItemLongClick;
    public final int changedFlags;

    public PackageListLambda(PackageEntity entity, boolean selected, Function0 selection, Function0 filter, Function0 onItemClick, Function0 onItemLongClick, int changedFlags) {
        this.variant = 0;
        this.entity = entity;
        this.selected = selected;
        this.selection = selection;
        this.filter = filter;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PackageEntity packageEntity = (PackageEntity) this.entity;
                Function0 onItemClick = (Function0) this.onItemClick;
                Function0 onItemLongClick = (Function0) this.onItemLongClick;
                // Here selection is passed after selected. The list branch passes selection before
                // selected, matching SubscribedList's parameter order.
                DateFormats.packageCard(packageEntity, this.selected, (Function0) this.selection, (Function0) this.filter, onItemClick, onItemLongClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Any variant other than 0 lands here, and only the second constructor sets
                // variant to 1.
                SubscribeWaybillSheetKt.SubscribedList((List) this.entity, (PackageSelection) this.selection, this.selected, (Function1) this.filter, (Function1) this.onItemClick, (Function1) this.onItemLongClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    public PackageListLambda(List list, PackageSelection packageSelection, boolean selected, Function1 filter, Function1 onItemClick, Function1 onItemLongClick, int changedFlags) {
        this.variant = 1;
        this.entity = list;
        this.selection = packageSelection;
        this.selected = selected;
        this.filter = filter;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.changedFlags = changedFlags;
    }
}
