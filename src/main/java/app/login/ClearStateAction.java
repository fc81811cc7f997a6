/*
 * A no-argument callback that resets a captured MutableState to null and returns Unit, taking the
 * same path for every mode value.
 */
package app.login;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
   public final int mode;
   public final MutableState state;

   public ClearStateAction(MutableState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         this.state.setValue(null);
         return Unit.INSTANCE;
      default:
         this.state.setValue(null);
         return Unit.INSTANCE;
      }
   }
}
