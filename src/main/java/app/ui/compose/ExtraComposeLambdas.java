/*
 * Holds one composable lambda singleton for lazy list item content, built once when the class is
 * initialized.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ExtraComposeLambdas {
    /**
     * The lambda passes its LazyItemScope, composer and changed mask unchanged to StatsTitleItem,
     * then returns Unit.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1540297632, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        StatsTitleItemKt.StatsTitleItem(scope, composer, changed);
        return Unit.INSTANCE;
    });
}
