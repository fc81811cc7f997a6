/*
 * A no-argument callback that hands a clipboard detection result and an added-callback to
 * ClipboardDetectionManager.confirmAdd, then clears a pending MutableState by setting it to null.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmAddAction implements Function0 {
   public final int mode;
   public final ClipboardDetectionManager manager;
   public final ClipboardDetectionResult result;
   public final Function1 onAdded;
   public final MutableState pendingState;

   /**
    * The manager, result, callback and state are captured once; later invocations reuse the same
    * result object.
    */
   public ConfirmAddAction(ClipboardDetectionManager manager, ClipboardDetectionResult result, Function1 onAdded, MutableState pendingState, int mode) {
      this.mode = mode;
      this.manager = manager;
      this.result = result;
      this.onAdded = onAdded;
      this.pendingState = pendingState;
   }

   @Override
   public final Object invoke() {
      // Mode 0 and the default branch run the same two steps, so mode does not change the
      // behavior.
      switch(this.mode) {
      case 0: {
         Function1 callback = this.onAdded;
         ClipboardDetectionResult result = this.result;
         // confirmAdd runs before the state is cleared; if it throws, the setValue call is skipped
         // and the pending state keeps its value.
         this.manager.confirmAdd(result, callback);
         // Clearing to null afterward means the pending value stays visible until the manager has
         // received the result.
         this.pendingState.setValue(null);
         return Unit.INSTANCE;
      }
      default: {
         Function1 callback = this.onAdded;
         ClipboardDetectionResult result = this.result;
         this.manager.confirmAdd(result, callback);
         this.pendingState.setValue(null);
         return Unit.INSTANCE;
      }
      }
   }
}
