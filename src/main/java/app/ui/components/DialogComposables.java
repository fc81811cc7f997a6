/*
 * Creates two untracked singleton composable lambdas, one for each ScreenComposables content
 * function, each with its own fixed Compose group key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(434818504, false, ScreenComposables.buttonContent);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(545424383, false, ScreenComposables.iconContent);
}
