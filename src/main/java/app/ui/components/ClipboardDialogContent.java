/*
 * Renders the base clipboard detection dialog from text, a label, an enabled flag, two callbacks
 * and a content lambda captured at construction, forwarding them with a Composer and two flag
 * values to ClipboardDetectionDialogKt.baseDetectionDialog.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClipboardDialogContent implements Function2 {
   public final String text;
   public final Function0 onConfirm;
   public final Function0 onDismiss;
   public final String label;
   public final boolean enabled;
   public final ComposableLambda content;
   public final int changedFlags;
   /**
    * A second flag word, kept apart from changedFlags because it is passed on without
    * modification.
    */
   public final int extraFlags;

   public ClipboardDialogContent(String text, Function0 onConfirm, Function0 onDismiss, String label, boolean enabled, ComposableLambda content, int changedFlags, int extraFlags) {
      this.text = text;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.label = label;
      this.enabled = enabled;
      this.content = content;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Only changedFlags gets bit 0 set and goes through the runtime update; stored changedFlags
      // 16 reach it as 17, while extraFlags stays as stored.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ComposableLambda content = this.content;
      int extraFlags = this.extraFlags;
      // The ComposableLambda is passed as a Function2 to match the dialog's content parameter;
      // updatedFlags and extraFlags must stay in this order after the composer.
      ClipboardDetectionDialogKt.baseDetectionDialog(this.text, this.onConfirm, this.onDismiss, this.label, this.enabled, (Function2) content, composer, updatedFlags, extraFlags);
      return Unit.INSTANCE;
   }
}
