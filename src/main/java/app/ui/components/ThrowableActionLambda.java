/*
 * Adapts a no-argument action into a one-argument callback that takes a Throwable. invoke runs
 * $action and returns Unit whatever classId holds, because branches 0 to 4 and the default are
 * identical.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThrowableActionLambda implements Function1 {
    public final Function0 $action;
    // Which of the merged lambdas this instance stands for
    public final int classId;

    public ThrowableActionLambda(final int classId, final Function0 $action) {
        this.classId = classId;
        this.$action = $action;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int classId = this.classId;
        // The cast admits null, but a non-Throwable argument throws ClassCastException before
        // $action runs. The Throwable itself is not handed to $action.
        final Throwable t = (Throwable)p1;
        switch (classId) {
            default: {
                // Any exception thrown by $action propagates to whoever invoked this callback.
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
