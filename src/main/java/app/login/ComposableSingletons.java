/*
 * Holds a fixed set of composable lambdas, each created once when the class loads by wrapping a
 * content object from a sibling class in composableLambdaInstance. Every field pairs one integer
 * key with the non-tracking flag false and one content block, so callers share a single instance
 * rather than allocating a new lambda on each composition.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   /**
    * The integer argument is the key Compose uses to identify this lambda's group; each field here
    * uses a different key.
    */
   public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(653039833, false, WechatButtonContent.instance);
   /**
    * Passing false as the second argument creates the lambda without tracking, which
    * composableLambdaInstance allows for blocks that capture nothing from a surrounding
    * composition.
    */
   public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(440503068, false, TextComposables.rowContent);
   public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(1088730525, false, TextComposables.subtitleContent);
   public static final ComposableLambda colorLambda = ComposableLambdaKt.composableLambdaInstance(-1058463304, false, TextComposables.colorContent);
   public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-14675335, false, TextComposables.titleContent);
   public static final ComposableLambda pageLambda = ComposableLambdaKt.composableLambdaInstance(1887489926, false, PreviewComposables.pageContent);
   /**
    * Unlike the others, this one wraps DragHandleContent.INSTANCE rather than a field of
    * TextComposables, FooterComposables or similar holders.
    */
   public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1946683364, false, DragHandleContent.INSTANCE);
   public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(-1490495924, false, TextComposables.textContent);
   public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(940254541, false, TextComposables.emptyContent);
   public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1508027112, false, TextComposables.headerContent);
   public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-695410647, false, TextComposables.footerContent);
   public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-1934706762, false, HeaderComposables.sheetContent);
   public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(-630295009, false, FooterComposables.cardContent);
   public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-266828511, false, FooterComposables.dialogContent);
   /**
    * All fields are static finals, so they are built in declaration order when the class is first
    * loaded.
    */
   public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(700897062, false, ScreenComposables.screenContent);
}
