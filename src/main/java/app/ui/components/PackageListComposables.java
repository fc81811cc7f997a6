/*
 * Creates two untracked singleton composable lambdas at class initialization, each wrapping an
 * existing content function under a fixed Compose group key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PackageListComposables {
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1640886667, false, SheetHandleLambda.instance);
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-1815046084, false, DropdownTrailingIcon.iconLambda);
}
