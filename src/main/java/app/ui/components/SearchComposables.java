package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchComposables {
    /**
     * Created once. Its Compose key must stay unique and stable.
     */
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1819470903, false, DividerComposable.INSTANCE);
}
