package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExtraComposeLambdas {
    /**
     * Built once at class load. The key identifies this group to Compose across recompositions.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1540297632, false, StatsTitleItem.instance);
}
