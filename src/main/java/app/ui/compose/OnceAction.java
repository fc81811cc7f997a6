/*
 * Guards a callback with a caller-owned boolean MutableState, so repeated taps fire it at most
 * once while the state stays true. Every kind value takes the same path. Because the state belongs
 * to the caller, setting it back to false re-arms the action.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the action only the first time; later calls do nothing once the flag is set
public final class OnceAction implements Function0 {
    public final int kind;
    public final Function0 onClick;
    public final MutableState confirmed;

    /**
     * The state must hold a non-null Boolean, because unboxing a null value in invoke throws
     * NullPointerException.
     */
    public OnceAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onClick = function0;
        this.confirmed = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.confirmed;
                if ((Boolean) mutableState.getValue()) {
                    return Unit.INSTANCE;
                }
                // The flag is set before onClick runs. A call made from inside onClick therefore
                // already sees true and returns, and an exception from onClick still leaves the
                // action spent. Writing the state also notifies any Compose readers of it.
                mutableState.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.confirmed;
                if ((Boolean) mutableState2.getValue()) {
                    return Unit.INSTANCE;
                }
                mutableState2.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = this.confirmed;
                if ((Boolean) mutableState3.getValue()) {
                    return Unit.INSTANCE;
                }
                mutableState3.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState4 = this.confirmed;
                if ((Boolean) mutableState4.getValue()) {
                    return Unit.INSTANCE;
                }
                mutableState4.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                MutableState mutableState5 = this.confirmed;
                if ((Boolean) mutableState5.getValue()) {
                    return Unit.INSTANCE;
                }
                mutableState5.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
