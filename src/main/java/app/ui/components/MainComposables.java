/*
 * Creates six untracked singleton composable lambdas at class initialization. Each one wraps a
 * content function held elsewhere under its own constant Compose group key, which Compose uses as
 * the lambda's group identity whenever it is composed. The lambdas are built once and shared, so
 * every caller composes the same instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-13669368, false, SubscribeWaybillSheetDragHandle.instance);
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(1840248307, false, DropdownTrailingIcon.itemLambda);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-320139679, false, DropdownTrailingIcon.emptyLambda);
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(1105197317, false, ScreenComposables.cardContent);
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(-1021575378, false, ScreenComposables.rowContent);
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-1582440682, false, ScreenComposables.dividerContent);
}
