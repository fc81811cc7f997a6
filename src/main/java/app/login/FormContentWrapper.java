/*
 * Renders the phone login form from ten values captured at construction: two strings, an int, two
 * booleans, two single-argument callbacks and two no-argument callbacks. invoke casts its first
 * argument to a Composer, sets bit 0 of the stored change flags and passes the result with the
 * other values to LoginScreenKt.phoneLoginForm.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContentWrapper implements Function2 {
   public final String title;
   public final String message;
   public final int icon;
   public final boolean isCancelable;
   public final boolean showDivider;
   public final Function1 onConfirm;
   public final Function1 onChange;
   public final Function0 onCancel;
   public final Function0 onDismiss;
   public final int changedFlags;

   /**
    * Parameter order here matches the argument order in invoke, so a new field must be added in
    * the same position in both places.
    */
   public FormContentWrapper(String title, String message, int icon, boolean isCancelable, boolean showDivider, Function1 onConfirm, Function1 onChange, Function0 onCancel, Function0 onDismiss, int changedFlags) {
      this.title = title;
      this.message = message;
      this.icon = icon;
      this.isCancelable = isCancelable;
      this.showDivider = showDivider;
      this.onConfirm = onConfirm;
      this.onChange = onChange;
      this.onCancel = onCancel;
      this.onDismiss = onDismiss;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Stored flags 0 become 1 before the runtime update, marking this call for recomposition.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      String title = this.title;
      String message = this.message;
      int icon = this.icon;
      boolean isCancelable = this.isCancelable;
      boolean showDivider = this.showDivider;
      // onConfirm and onChange share the type Function1, and onCancel and onDismiss share
      // Function0, so a swap within either pair would still compile.
      LoginScreenKt.phoneLoginForm(title, message, icon, isCancelable, showDivider, this.onConfirm, this.onChange, this.onCancel, this.onDismiss, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
