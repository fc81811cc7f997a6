/*
 * Callback that sets a Boolean MutableState to TRUE only when a source State holds a non-empty
 * collection. With an empty collection it does nothing, and it never writes FALSE.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateNonEmptyAction implements Function0 {

    /**
     * 0 reads the source as a Set and every other value reads it as a List, so the collection type
     * must match the kind or the cast fails.
     */
    public final int kind;

    public final State source;

    public final MutableState target;

    public StateNonEmptyAction(State state, MutableState mutableState, int kind) {
        this.kind = kind;
        this.source = state;
        this.target = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MutableState mutableState = this.target;
        State state = this.source;
        switch (kind) {
            case 0:
                if (!((Set) state.getValue()).isEmpty()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                if (!((List) state.getValue()).isEmpty()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
