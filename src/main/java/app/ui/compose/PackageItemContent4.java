/*
 * Replays a ShareRoomScreen.ShareRoomCard call. The constructor stores the item list, the enabled
 * and checked flags, the user, the count, the click and long-click callbacks and the change flags,
 * and invoke passes them on unchanged with the supplied Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.model.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageItemContent4 implements Function2 {
    public final boolean checked;
    public final int count;
    public final boolean enabled;
    public final List items;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final UserInfo user;
    public final int changed;

    /**
     * The parameter order differs from the order the fields are declared in. Callers must pass
     * items, enabled, checked, user, count, onClick, onLongClick, then changed.
     */
    public PackageItemContent4(List items, boolean enabled, boolean checked, UserInfo user, int count, Function0 onClick, Function0 onLongClick, int changed) {
        this.items = items;
        this.enabled = enabled;
        this.checked = checked;
        this.user = user;
        this.count = count;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        List list = this.items;
        // The lowest flag bit is set before updateChangedFlags, and the second invoke argument is
        // not read.
        ShareRoomScreen.ShareRoomCard(list, this.enabled, this.checked, this.user, this.count, this.onClick, this.onLongClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
