/*
 * Wraps one content function in a single untracked composable lambda with a fixed Compose group
 * key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorComposables {
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1152871228, false, VipSheetDragHandle.instance);
}
