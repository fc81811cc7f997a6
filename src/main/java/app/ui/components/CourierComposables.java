/*
 * Creates two untracked singleton composable lambdas at class initialization, each wrapping an
 * existing content function under its own fixed Compose group key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CourierComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(491577709, false, PackageSheetDividerLambda.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1016980464, false, DropdownTrailingIcon.menuLambda);
}
