/*
 * Chooses between two clipboard detection dialogs by the stored mode, passing the same detection
 * result, confirm and cancel callbacks, and updated change flags to whichever dialog is selected.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClipboardResultContent implements Function2 {
   public final int mode;
   public final ClipboardDetectionResult result;
   public final Function0 onConfirm;
   public final Function0 onCancel;
   public final int changedFlags;

   /**
    * mode is fixed at construction, so each instance always shows the same kind of dialog.
    */
   public ClipboardResultContent(ClipboardDetectionResult result, Function0 onConfirm, Function0 onCancel, int changedFlags, int mode) {
      this.mode = mode;
      this.result = result;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Here mode selects the dialog: 0 gives the multiple-packages dialog and any other value
      // gives the single-package one, so mode 1 or mode 5 both show the single-package dialog.
      switch(mode) {
      case 0: {
         // Bit 0 is set before the runtime update; stored flags 2 become 3.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ClipboardDetectionDialogKt.multiplePackagesDetectionDialog(this.result, this.onConfirm, this.onCancel, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ClipboardDetectionDialogKt.singlePackageDetectionDialog(this.result, this.onConfirm, this.onCancel, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
