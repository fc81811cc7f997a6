/*
 * Renders the WeChat bind-phone sheet from an enabled flag, a LoginViewModel and a click callback
 * stored at construction, calling LoginScreenKt.wechatBindPhoneSheet with a Composer and updated
 * change flags.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginScreenContentWrapper implements Function2 {
   public final int mode;
   public final boolean enabled;
   public final LoginViewModel viewModel;
   public final Function0 onClick;
   public final int changedFlags;

   /**
    * The constructor takes mode last but stores it first; the view model reference is held, not
    * copied, so each invoke sees its current state.
    */
   public LoginScreenContentWrapper(boolean enabled, LoginViewModel viewModel, Function0 onClick, int changedFlags, int mode) {
      this.mode = mode;
      this.enabled = enabled;
      this.viewModel = viewModel;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Mode 0 and the default case run identical code, so the stored mode does not affect the
      // sheet.
      switch(mode) {
      case 0: {
         // Setting bit 0 turns stored flags 6 into 7 before the runtime updates them.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         LoginScreenKt.wechatBindPhoneSheet(this.enabled, this.viewModel, this.onClick, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         LoginScreenKt.wechatBindPhoneSheet(this.enabled, this.viewModel, this.onClick, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
