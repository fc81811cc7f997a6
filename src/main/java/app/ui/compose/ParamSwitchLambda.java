/*
 * Redraws one of three composables that share two booleans, a callback and one more value. The
 * constructor overload chooses caseIndex: the String form gives 0, the Function0 form gives 1 and
 * the Function1 form gives 2. caseIndex is final and set only by these constructors, so the
 * default branch in invoke is reached only for 2. Each branch passes the composer from p1 and the
 * flags with bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.SubscribeWaybillSheetKt;
import app.ui.components.VipSheetKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 合并的重组 lambda，按 caseIndex 分派到对应的组合函数
 */
public final class ParamSwitchLambda implements Function2 {
    public final int caseIndex;
    /**
     * Holds a String for case 0, a Function0 for case 1 and a Function1 for case 2, and is cast
     * back to that type inside invoke.
     */
    public final Object value;
    public final boolean selected;
    public final boolean enabled;
    public final Function callback;
    public final int  changedFlags;

    /**
     * Here callback comes third and value fourth, and invoke hands them to ActionButtons in that
     * same order.
     */
    public ParamSwitchLambda(boolean enabled, boolean selected, Function0 callback, Function0 value, int changedFlags) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.selected = selected;
        this.callback = callback;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    /**
     * Here value comes third and callback fourth, which is the order in which AgreementRow
     * receives them.
     */
    public ParamSwitchLambda(boolean enabled, boolean selected, Function1 value, Function1 callback, int changedFlags) {
        this.caseIndex = 2;
        this.enabled = enabled;
        this.selected = selected;
        this.value = value;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0:
                ((Integer) p2).getClass();
                String str = (String) value;
                DateFormats.DateFilterChip(str, enabled, selected, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                SubscribeWaybillSheetKt.ActionButtons(enabled, selected, (Function0) callback, (Function0) value, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                VipSheetKt.AgreementRow(enabled, selected, (Function1) value, (Function1) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ParamSwitchLambda(String value, boolean enabled, boolean selected, Function0 callback, int changedFlags) {
        this.caseIndex = 0;
        this.value = value;
        this.enabled = enabled;
        this.selected = selected;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
}
