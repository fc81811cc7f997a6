/*
 * Holds one untracked singleton composable lambda, under a fixed Compose group key, whose body
 * forwards the Composer and changed flags to DividerComposable and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.DividerComposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SearchComposables {
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1819470903, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        DividerComposableKt.DividerComposable(composer, changed);
        return Unit.INSTANCE;
    });
}
