/*
 * Restarts either a package item card or a member card when Compose recomposes its scope. Each
 * constructor fixes kind, and invoke switches on it to call the matching composable with the
 * captured arguments. The same generic fields hold different types per kind, so subject and extra
 * are cast back on the way out.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRecomposer implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Object extra;
    public final int changedFlags;

    /**
     * Kind 0: subject holds the package, and extra holds the second callback, which
     * packageItemCard receives as its fourth argument.
     */
    public ActionRecomposer(PackageEntity packageEntity, boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.subject = packageEntity;
        this.enabled = z;
        this.onConfirm = function0;
        this.extra = function02;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) base;
                ((Integer) changed).intValue();
                // ORing in 1 sets the lowest bit of the changed mask, which the Compose runtime
                // reads as forced, so the card is redrawn rather than skipped; the flags come from
                // the captured changedFlags, not from the changed argument.
                int cardFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DateFormats.packageItemCard((PackageEntity) this.subject, this.enabled, this.onConfirm, (Function0) this.extra, $composer, cardFlags);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) base;
                ((Integer) changed).intValue();
                int memberFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsScreenKt.MemberCard(this.enabled, (String) this.subject, (String) this.extra, this.onConfirm, $composer2, memberFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1: subject and extra are both strings, and MemberCard receives them second and third,
     * after enabled.
     */
    public ActionRecomposer(boolean z, String str, String str2, Function0 function0, int i) {
        this.kind = 1;
        this.enabled = z;
        this.subject = str;
        this.extra = str2;
        this.onConfirm = function0;
        this.changedFlags = i;
    }
}
