/*
 * Registers LoginViewModel in Hilt's view-model key set.
 */
package app.login;

import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class LoginViewModelModule {
   /**
    * The provided value is always true; Hilt uses the LoginViewModel class key, resolved lazily,
    * to know the view model can be injected.
    */
   @Provides
   @IntoMap
   @LazyClassKey(LoginViewModel.class)
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
