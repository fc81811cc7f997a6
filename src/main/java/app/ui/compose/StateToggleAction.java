/*
 * Callback over a single MutableState whose kind picks one fixed write: FALSE, TRUE, null, a
 * DateFormats helper call, or a flip of the current Boolean. Many kinds produce the same write,
 * and the field comments below show which kinds share each effect.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    /**
     * FALSE is written for 0, 5, 8, 10, 12 to 15 and 17 to 23; null for 2, 4, 11 and 24; TRUE for
     * 16 and 25 to 27. Kind 1 calls setEditSheetShown(false), kinds 3 and 9 call
     * setDialogShown(false), and kinds 6 and 7 call setMenuShown with true and false. Any other
     * value flips the Boolean.
     */
    public final int kind;
    /**
     * The type must fit the kind: kinds that write null need a state that accepts null, and the
     * flip needs a non-null Boolean.
     */
    public final MutableState state;

    public StateToggleAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 3, 6, 7 and 9 go through DateFormats helpers instead of writing the
                // state directly.
                DateFormats.setEditSheetShown(state, false);
                return Unit.INSTANCE;
            case 2:
                // Clears to null, so the caller's state must accept null for kinds 2, 4, 11 and
                // 24.
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                DateFormats.setDialogShown(state, false);
                return Unit.INSTANCE;
            case 4:
                state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                DateFormats.setMenuShown(state, true);
                return Unit.INSTANCE;
            case 7:
                DateFormats.setMenuShown(state, false);
                return Unit.INSTANCE;
            case 8:
                {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 9:
                DateFormats.setDialogShown(state, false);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                {
                    Lazy lazyValue = PickedScreenKt.lazyValue;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Lazy lazyValue = PickedScreenKt.lazyValue;
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 16:
                // Kinds 16 and 25 to 27 are the only ones that set TRUE directly.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // The flip reads the value, then writes its opposite: TRUE becomes FALSE and FALSE
                // becomes TRUE. A null current value throws NullPointerException when unboxed.
                // This branch is reached by kind 28 and above and by negative kinds.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
        }
    }
}
