/*
 * Acts as a no-argument action that sends a stored string to the $onInput callback and then sets
 * both the focused and error states to false. Case 0 and the default branch do the same work, so
 * classId has no effect.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetInputLambda implements Function0 {
    public final MutableState $errorState;
    public final MutableState $focusedState;
    public final Function1 $onInput;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final String $text;

    public ResetInputLambda(final Function1 $onInput, final String $text, final MutableState $focusedState, final MutableState $errorState, final int classId) {
        this.classId = classId;
        this.$onInput = $onInput;
        this.$text = $text;
        this.$focusedState = $focusedState;
        this.$errorState = $errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            default: {
                // The callback runs before the states are cleared. Inside $onInput, the focused
                // and error states therefore still hold their earlier values.
                this.$onInput.invoke(this.$text);
                final List courierCompanies = AddEditPackageSheetKt.courierCompanies;
                // false is boxed into each MutableState, so readers that cast the value back to
                // Boolean see false from here on.
                this.$focusedState.setValue(false);
                this.$errorState.setValue(false);
                return Unit.INSTANCE;
            }
            case 0: {
                this.$onInput.invoke(this.$text);
                final List courierCompanies = AddEditPackageSheetKt.courierCompanies;
                this.$focusedState.setValue(false);
                this.$errorState.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
