/*
 * Holds shared ComposableLambda wrappers, each built once by composableLambdaInstance around a
 * stateless body object, so callers can pass the same wrapper on every composition. The static
 * initializer sets all fields in declaration order the first time any field or getter is used, and
 * that also initializes each referenced body class. The getters expose only some of the fields. A
 * getter returns the field named in its body, which can differ from the getter's own name, so
 * check the return statement before rewiring a caller.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {

    /**
     * The first argument is the lambda's key, the false argument creates it untracked, and the
     * third is the body that runs on composition. Each field passes a different key, and several
     * fields wrap different static members of AddEditSheetScopeLambda.
     */
    public static final ComposableLambda lambdaPickedHeader = ComposableLambdaKt.composableLambdaInstance(1049505118, false, AddEditSheetScopeLambda.pickedHeader);
    public static final ComposableLambda lambdaPickedEmpty = ComposableLambdaKt.composableLambdaInstance(194965660, false, AddEditSheetScopeLambda.pickedEmpty);
    public static final ComposableLambda lambdaOverlay = ComposableLambdaKt.composableLambdaInstance(-105792457, false, ConfirmTextComposable.INSTANCE);
    public static final ComposableLambda lambdaDialog = ComposableLambdaKt.composableLambdaInstance(-2104844447, false, PendingBarComposable.INSTANCE);
    public static final ComposableLambda lambdaSection = ComposableLambdaKt.composableLambdaInstance(1956086186, false, AddEditSheetScopeLambda.section);
    public static final ComposableLambda lambdaFooter = ComposableLambdaKt.composableLambdaInstance(-631663184, false, LogoImageComposable3.INSTANCE);
    public static final ComposableLambda lambdaRow = ComposableLambdaKt.composableLambdaInstance(337939441, false, LogoImageComposableB.INSTANCE);
    public static final ComposableLambda lambdaCard = ComposableLambdaKt.composableLambdaInstance(-1646313120, false, AddEditSheetScopeLambda.card);
    public static final ComposableLambda lambdaTitle = ComposableLambdaKt.composableLambdaInstance(1794114718, false, AddEditSheetScopeLambda.title);
    public static final ComposableLambda lambdaIcon = ComposableLambdaKt.composableLambdaInstance(1493356601, false, PendingScreenTextLambda.instance);
    public static final ComposableLambda lambdaButton = ComposableLambdaKt.composableLambdaInstance(-846738591, false, AddEditSheetScopeLambda.button);
    public static final ComposableLambda lambdaLabel = ComposableLambdaKt.composableLambdaInstance(-1701278049, false, AddEditSheetScopeLambda.label);
    public static final ComposableLambda lambdaHint = ComposableLambdaKt.composableLambdaInstance(-2002036166, false, PendingScreenGroupTextLambda.instance);
    public static final ComposableLambda lambdaTag = ComposableLambdaKt.composableLambdaInstance(-715054556, false, OneTapPickedIcon.INSTANCE);
    public static final ComposableLambda lambdaBadge = ComposableLambdaKt.composableLambdaInstance(1451673069, false, PickedIconComposable.instance);
    public static final ComposableLambda lambdaSwitch = ComposableLambdaKt.composableLambdaInstance(-577152886, false, AddPackageIcon.instance);
    public static final ComposableLambda lambdaInput = ComposableLambdaKt.composableLambdaInstance(-436491126, false, SnackbarContent.instance);
    public static final ComposableLambda lambdaList = ComposableLambdaKt.composableLambdaInstance(-1101651540, false, CopyIconLambda.INSTANCE);
    public static final ComposableLambda lambdaPanel = ComposableLambdaKt.composableLambdaInstance(1963081486, false, PickupCodeCopyIconLambda.INSTANCE);
    /**
     * Wraps VisibilityIconContent.INSTANCE, whatever the field name suggests.
     */
    public static final ComposableLambda lambdaDeleteConfirm = ComposableLambdaKt.composableLambdaInstance(-1783851155, false, VisibilityIconContent.INSTANCE);
    /**
     * Wraps CopyLabelIconLambda.INSTANCE; no field in this class wraps BatchDeleteIconLambda.
     */
    public static final ComposableLambda lambdaBatchDelete = ComposableLambdaKt.composableLambdaInstance(-1009819950, false, CopyLabelIconLambda.INSTANCE);
    public static final ComposableLambda lambdaMenu = ComposableLambdaKt.composableLambdaInstance(-981772843, false, PendingScreenLogoLambda.INSTANCE);
    public static final ComposableLambda lambdaNotice = ComposableLambdaKt.composableLambdaInstance(-410543500, false, PendingLogoContent.INSTANCE);
    public static final ComposableLambda lambdaFallback = ComposableLambdaKt.composableLambdaInstance(-685203504, false, CopyIconComposable.INSTANCE);

    /**
     * Returns lambdaIcon, the wrapper around PendingScreenTextLambda.instance.
     */
    public static ComposableLambda getPickedLambda() {
        return lambdaIcon;
    }

    /**
     * Returns lambdaHint, which wraps PendingScreenGroupTextLambda.instance.
     */
    public static ComposableLambda getHintLambda() {
        return lambdaHint;
    }

    /**
     * Returns lambdaTag, which wraps OneTapPickedIcon.INSTANCE.
     */
    public static ComposableLambda getTagLambda() {
        return lambdaTag;
    }

    /**
     * Returns lambdaBadge, which wraps PickedIconComposable.instance.
     */
    public static ComposableLambda getBadgeLambda() {
        return lambdaBadge;
    }

    /**
     * Returns lambdaSwitch, which wraps AddPackageIcon.instance.
     */
    public static ComposableLambda getSwitchLambda() {
        return lambdaSwitch;
    }

    /**
     * Returns lambdaInput, which wraps SnackbarContent.instance.
     */
    public static ComposableLambda getInputLambda() {
        return lambdaInput;
    }

    /**
     * Returns lambdaOverlay, whose body is ConfirmTextComposable.INSTANCE; no field named for a
     * header is involved.
     */
    public static ComposableLambda getHeaderLambda() {
        return lambdaOverlay;
    }

    /**
     * Returns lambdaDialog, whose body is PendingBarComposable.INSTANCE.
     */
    public static ComposableLambda getCardLambda() {
        return lambdaDialog;
    }
}
