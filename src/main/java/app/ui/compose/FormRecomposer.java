/*
 * Restarts the member package group card when Compose recomposes its scope. The constructor
 * captures the group, text, length, seven single-argument callbacks and the changed mask. invoke
 * reads them back and passes them to memberPackageGroupCard in the same order.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormRecomposer implements Function2 {
    public final Function1 topLeft;
    public final Function1 topCenter;
    public final Function1 topRight;
    public final Function1 bottomLeft;
    public final Function1 bottomCenter;
    public final Function1 bottomRight;
    public final Function1 centerLeft;
    public final int length;
    public final int changedFlags;
    public final String text;
    public final MemberPackageGroup state;

    /**
     * Callback order matters: function1 through function17 become memberPackageGroupCard's fourth
     * through tenth arguments, so swapping two constructor arguments swaps their roles in the
     * card.
     */
    public FormRecomposer(MemberPackageGroup memberPackageGroup, String str, int i, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, int i2) {
        this.state = memberPackageGroup;
        this.text = str;
        this.length = i;
        this.topLeft = function1;
        this.topCenter = function12;
        this.topRight = function13;
        this.bottomLeft = function14;
        this.bottomCenter = function15;
        this.bottomRight = function16;
        this.centerLeft = function17;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object base, Object changed) {
        // Copying the fields into locals has no effect on the result; the call uses exactly the
        // values captured at construction.
        MemberPackageGroup memberPackageGroup = this.state;
        String str = this.text;
        int length = this.length;
        Function1 topLeft = this.topLeft;
        Function1 topCenter = this.topCenter;
        Function1 topRight = this.topRight;
        Function1 bottomLeft = this.bottomLeft;
        Function1 bottomCenter = this.bottomCenter;
        Function1 bottomRight = this.bottomRight;
        Function1 centerLeft = this.centerLeft;
        Composer $composer = (Composer) base;
        ((Integer) changed).intValue();
        // ORing in 1 marks the restart as forced, so the card redraws with the captured arguments
        // instead of skipping.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DateFormats.memberPackageGroupCard(memberPackageGroup, str, length, topLeft, topCenter, topRight, bottomLeft, bottomCenter, bottomRight, centerLeft, $composer, flags);
        return Unit.INSTANCE;
    }
}
