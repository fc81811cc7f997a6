/*
 * Holds twenty-nine composable lambda singletons, each pairing a fixed integer key with a content
 * object taken from another class. All of them are built together, in declaration order, when the
 * class is first initialized, so every caller reading a field or getter shares the same instance
 * instead of creating one per composition. Only the first four have getter methods; the rest are
 * read through their public fields.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons, each keyed by its compose group hash
public abstract class ComposeLambdas {

    /**
     * The integer key identifies the lambda's group to the runtime, so changing it gives the
     * content a different group identity from the one recorded in earlier compositions.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-1966816519, false, HelpIconComposable.instance);

    /**
     * Some content objects are read from an INSTANCE field and others from an instance field;
     * either way, the object is read once here and kept for the life of the class.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1325700190, false, LogoutIconLambda.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2010513199, false, LogoImageComposable.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1186702384, false, LogoImageComposable2.instance);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(2034207660, false, LogoImageLambda.instance);

    /**
     * This entry and the other AddEditSheetScopeLambda entries (lambda8, lambda9, lambda16 to
     * lambda22, lambda24 and lambda25) each wrap a separate field of that class, so each key stays
     * paired with exactly one content field.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2043077758, false, AddEditSheetScopeLambda.lambda5Content);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1426574459, false, ButtonLambdas.instance);

    /**
     * lambda7, lambda15 and lambda26 take their content from three different fields of
     * TopBarLambdas, each under its own key.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-140092154, false, TopBarLambdas.lambda7Content);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(116923942, false, AddEditSheetScopeLambda.lambda8Content);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(2011257828, false, AddEditSheetScopeLambda.lambda9Content);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1337525825, false, IconLambdas.INSTANCE);

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-390358882, false, SettingsFooterContent.INSTANCE);

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(335300975, false, DividerComposable.INSTANCE);

    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(63317366, false, CloseIconLambda.INSTANCE);

    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-2045418953, false, ActionLambdas.INSTANCE);

    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1725884976, false, TopBarLambdas.lambda15Content);

    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-1140374027, false, AddEditSheetScopeLambda.lambda16Content);

    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1135173342, false, AddEditSheetScopeLambda.lambda17Content);

    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1730323098, false, AddEditSheetScopeLambda.lambda18Content);

    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-693587119, false, AddEditSheetScopeLambda.lambda19Content);

    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-632692105, false, AddEditSheetScopeLambda.lambda20Content);

    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1967202831, false, AddEditSheetScopeLambda.lambda21Content);

    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(783871962, false, AddEditSheetScopeLambda.lambda22Content);

    /**
     * lambda12, lambda23 and lambda27 wrap three separate content objects with distinct keys, so
     * they remain distinct singletons.
     */
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-228822792, false, DividerComposable2.INSTANCE);

    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1284291586, false, AddEditSheetScopeLambda.lambda24Content);

    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1553456964, false, AddEditSheetScopeLambda.lambda25Content);

    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-732132329, false, TopBarLambdas.lambda26Content);

    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(345183256, false, FaintDividerComposable.INSTANCE);

    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-236959822, false, CardLambdas.INSTANCE);

    /**
     * Returns the shared field, so repeated calls give the same instance.
     */
    public static ComposableLambda getLambda0() {
        return lambda0;
    }

    public static ComposableLambda getLambda1() {
        return lambda1;
    }

    public static ComposableLambda getLambda2() {
        return lambda2;
    }

    public static ComposableLambda getLambda3() {
        return lambda3;
    }
}
