/*
 * Acts as a float callback that writes each value it receives into a MutableFloatState, so later
 * readers of that state see the newest value.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateUpdateLambda implements Function1 {
    public final MutableFloatState $sliderState;
    // Which of the merged lambdas this instance stands for
    public final int classId;

    public FloatStateUpdateLambda(final MutableFloatState $sliderState, final int classId) {
        this.classId = classId;
        this.$sliderState = $sliderState;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int classId = this.classId;
        // The argument must be a non-null Float. Anything else fails the cast or the unboxing, and
        // the state keeps its old value.
        final float floatValue = (float)p1;
        // classId 1 and every other value both call setFloatValue, so a value such as 0.75f is
        // stored either way.
        switch (classId) {
            default: {
                this.$sliderState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$sliderState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
