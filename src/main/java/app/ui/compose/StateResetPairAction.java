/*
 * Callback over two MutableStates that first hides something through visibleState and then changes
 * valueState, with kind choosing the value written. Kinds 0 to 9 clear valueState to null, except
 * kind 5, which sets it to TRUE. Kind 10 and above, and negative kinds, flip its Boolean. Kinds 1
 * and 3 hide through DateFormats.setSelectorShown, and the rest write FALSE directly.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import app.ui.components.AddEditPackageSheetKt;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetPairAction implements Function0 {

    public final int kind;

    /**
     * Every branch sets this to false, directly or through setSelectorShown, before it touches
     * valueState.
     */
    public final MutableState visibleState;

    /**
     * Holds null or a Boolean depending on kind; kind 10 and all unlisted kinds need a non-null
     * Boolean here.
     */
    public final MutableState valueState;

    public StateResetPairAction(MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.visibleState = mutableState;
        this.valueState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.valueState;
        MutableState mutableState2 = this.visibleState;
        switch (this.kind) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 3 hide through DateFormats.setSelectorShown instead of writing FALSE
                // directly.
                DateFormats.setSelectorShown(mutableState2, false);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                DateFormats.setSelectorShown(mutableState2, false);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    mutableState2.setValue(Boolean.FALSE);
                    mutableState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    mutableState2.setValue(Boolean.FALSE);
                    // Kind 5 is the only branch from 0 to 9 that leaves valueState TRUE instead of
                    // null.
                    mutableState.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 6:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                {
                    Lazy lazyValue = PickedScreenKt.lazyValue;
                    mutableState2.setValue(Boolean.FALSE);
                    mutableState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Lazy lazyValue = PickedScreenKt.lazyValue;
                    mutableState2.setValue(Boolean.FALSE);
                    mutableState.setValue(null);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    List options = AddEditPackageSheetKt.courierCompanies;
                    mutableState2.setValue(Boolean.FALSE);
                    // Flips the current value, so TRUE becomes FALSE and FALSE becomes TRUE. A
                    // null value fails when it is unboxed, so this state must already hold a
                    // Boolean.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    List options = AddEditPackageSheetKt.courierCompanies;
                    mutableState2.setValue(Boolean.FALSE);
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
