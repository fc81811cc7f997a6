/*
 * Contributes a single Boolean entry, keyed lazily by the SettingsViewModel class, into a map that
 * Hilt reads. The true value carries no other data.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class SettingsViewModelModule {
    // Registers SettingsViewModel in Hilt's view model key set
    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
