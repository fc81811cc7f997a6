/*
 * Wraps one ScreenComposables content function in an untracked singleton composable lambda with a
 * fixed group key.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionComposables {
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(-1776222415, false, ScreenComposables.sectionContent);
}
