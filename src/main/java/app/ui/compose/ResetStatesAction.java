/*
 * Click callback that writes preset values into three MutableStates, with kind deciding what each
 * one gets. The role of each state changes with kind: first holds an ActionType for kind 0 but a
 * Boolean for kind 1. Callers must therefore pair the states with the kind they pass.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;

import app.ui.components.ActionType;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStatesAction implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ResetStatesAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableState third = this.thirdState;
        MutableState second = this.secondState;
        MutableState first = this.firstState;
        switch (this.kind) {
            // Kind 0 sets the action type to ADD and clears second to null, then shows the edit
            // sheet through setEditSheetShown on third.
            case 0:
                first.setValue(ActionType.ADD);
                second.setValue(null);
                DateFormats.setEditSheetShown(third, true);
                return Unit.INSTANCE;
            // Kind 1 writes plain Booleans into first and third, so both must be Boolean states
            // here; any kind other than 0 and 1, such as 2 or -1, takes the default branch.
            case 1:
                {
                    SimpleDateFormat dateFormat = DateFormats.dateFormat;
                    first.setValue(Boolean.FALSE);
                    second.setValue(null);
                    third.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                // The default branch writes null into first and ActionType.ADD into second, so first
                // must accept null.
                first.setValue(null);
                second.setValue(ActionType.ADD);
                third.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
