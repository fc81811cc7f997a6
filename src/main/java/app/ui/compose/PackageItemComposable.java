/*
 * Restart lambda shared by three package row composables that take the same arguments: a
 * PackageEntity, a selection flag and a click callback. kind picks which one runs again, and every
 * branch refreshes the stored mask the same way before calling it.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.SharePackagesSheetKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PackageItemComposable implements Function2 {
    /**
     * 0 runs fullPickedContent again and 1 runs pickedPackageItem; any other value, negative ones
     * included, runs sharePackageItem.
     */
    public final int kind;
    public final PackageEntity entity;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public PackageItemComposable(PackageEntity packageEntity, boolean selected, Function0 function0, int changed, int kind) {
        this.kind = kind;
        this.entity = packageEntity;
        this.selected = selected;
        this.onClick = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The Integer argument is cast and discarded; a null there throws before any branch runs.
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                {
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PickedScreenKt.fullPickedContent(this.entity, this.selected, this.onClick, p0, $dirty);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PickedScreenKt.pickedPackageItem(this.entity, this.selected, this.onClick, p0, $dirty);
                    return Unit.INSTANCE;
                }
            // Example: kind 2 and kind 7 both land here.
            default:
                {
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SharePackagesSheetKt.sharePackageItem(this.entity, this.selected, this.onClick, p0, $dirty);
                    return Unit.INSTANCE;
                }
        }
    }
}
