/*
 * Wraps a zero-argument callback so it can be passed on as a Function0 that returns Unit. Every
 * kind value, 0 through 12 and any other, runs onClick exactly once and returns Unit, so kind does
 * not change the behaviour.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Function0<Unit> {
    public final int kind;
    public final Function0 onClick;

    /**
     * Any int is accepted for kind. Values outside 0 to 12 fall to the default branch, which acts
     * the same as the numbered ones.
     */
    public DelayedAction(int i, Function0 function0) {
        this.kind = i;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Whatever onClick returns is discarded and Unit.INSTANCE is returned in its place, so
        // callers never see a value from the wrapped callback. An exception thrown by onClick
        // propagates unchanged.
        switch (this.kind) {
            case 0:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 3:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 4:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 5:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 6:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 7:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 8:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 9:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 10:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 11:
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 12:
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
