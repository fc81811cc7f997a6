/*
 * Holds shared composable lambda instances. Each static field wraps one body object in a
 * ComposableLambda with a fixed key and false as the tracked argument. The wrappers are created
 * once, when the class is first initialized, and are then reused by every composition. The key
 * matches the body's own group key: lambda5 uses -2109642305, the same key ConfirmDeleteTextLambda
 * passes to traceEventStart, and lambda8 pairs -987363106 with ConfirmDeleteGroupTextLambda.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and holding only static fields, so it cannot be instantiated directly and
 * works purely as a holder.
 */
public abstract class ComposableSingletons {
    /**
     * Every body comes either from an AddEditSheetScopeLambda field or from a singleton INSTANCE
     * field.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-414057127, false, AddEditSheetScopeLambda.pickedScreenLambda1);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1032523739, false, AddEditSheetScopeLambda.pickedScreenLambda2);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(104394040, false, AddEditSheetScopeLambda.pickedScreenLambda11);
    /**
     * Fields are declared out of numeric order (lambda10 comes before lambda2). Static
     * initializers run top to bottom, but order has no effect here because no field reads another.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(134916093, false, PickedScreenLambda12.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(437731502, false, AddEditSheetScopeLambda.pickedScreenLambda13);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-836803611, false, PickedScreenLambda14.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(857800195, false, PickedScreenLambda15.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(2042772016, false, PickedScreenLambda16.INSTANCE);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-481861329, false, PickedScreenLambda17.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1899816090, false, PickedScreenLambda18.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1063045792, false, PickedScreenLambda3.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(708222072, false, AddEditSheetScopeLambda.pickedScreenLambda4);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2140164358, false, AddEditSheetScopeLambda.pickedScreenLambda5);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-2109642305, false, ConfirmDeleteTextLambda.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1830501271, false, AddEditSheetScopeLambda.pickedScreenLambda7);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1017885159, false, AddEditSheetScopeLambda.pickedScreenLambda8);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-987363106, false, ConfirmDeleteGroupTextLambda.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1342186826, false, AddEditSheetScopeLambda.pickedScreenLambda10);
}
