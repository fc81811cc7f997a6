/*
 * Turns a one-argument callback into a no-argument one by fixing the int it will receive: invoke
 * calls onInvoke with the boxed $value, for example 3.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackLambda implements Function0 {
    public final Function1 onInvoke;
    public final int $value;

    public IntegerCallbackLambda(final Function1 onInvoke, final int $value) {
        this.onInvoke = onInvoke;
        this.$value = $value;
    }

    @Override
    public final Object invoke() {
        this.onInvoke.invoke(this.$value);
        return Unit.INSTANCE;
    }
}
