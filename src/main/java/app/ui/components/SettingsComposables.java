/*
 * Wraps one existing content function in an untracked singleton composable lambda with a fixed
 * group key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(2091073087, false, SharePackagesSheetDragHandle.instance);
}
