/*
 * Wraps a single picked-package card for redrawing. It holds every argument of
 * ComposeHelpers2.pickedPackageCard and replays that call with the composer taken from p1.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageItemContent2 implements Function2 {
    public final PackageEntity entity;
    public final Function0 onClick;
    public final int changedFlags;
    public final Modifier modifier;
    public final int flags;
    public final boolean selected;
    public final boolean enabled;

    public PackageItemContent2(PackageEntity packageEntity, boolean selected, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags, int flags) {
        this.entity = packageEntity;
        this.selected = selected;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        // Only changedFlags gets bit 0 set and passes through updateChangedFlags; flags is
        // forwarded unchanged. For example, changedFlags 4 and flags 2 reach the card as
        // updateChangedFlags(5) and 2. p2 is cast to Integer first, so a null p2 throws before the
        // card is drawn.
        ComposeHelpers2.pickedPackageCard(entity, selected, enabled, modifier, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), flags);
        return Unit.INSTANCE;
    }
}
