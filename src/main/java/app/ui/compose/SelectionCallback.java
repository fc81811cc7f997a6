/*
 * Turns a one-argument callback into a no-argument handler that passes a fixed value chosen by
 * mode. Modes 0 to 2 pass ThemeMode values, 3 and 4 pass strings, 5 to 7 pass integers, and 8
 * passes HostedItem.PHONE. Any other mode passes the remaining HostedItem constant. The callback
 * must accept the value type for its mode.
 */
package app.ui.compose;

import app.login.HostedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function0 {
    public final int mode;
    public final Function1 callback;

    public SelectionCallback(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                callback.invoke(ThemeMode.LIGHT);
                return Unit.INSTANCE;

            case 1:
                callback.invoke(ThemeMode.DARK);
                return Unit.INSTANCE;

            case 2:
                callback.invoke(ThemeMode.SYSTEM);
                return Unit.INSTANCE;

            case 3:
                callback.invoke("address");
                return Unit.INSTANCE;

            case 4:
                callback.invoke("courier");
                return Unit.INSTANCE;

            case 5:
                callback.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;

            case 6:
                callback.invoke(Integer.valueOf(2));
                return Unit.INSTANCE;

            // Passes the same 1 as mode 5, so the callback cannot tell modes 5 and 7 apart.
            case 7:
                callback.invoke(Integer.valueOf(1));
                return Unit.INSTANCE;

            case 8:
                callback.invoke(HostedItem.PHONE);
                return Unit.INSTANCE;

            default:
                callback.invoke(HostedItem.WECHAT);
                return Unit.INSTANCE;
        }
    }
}
