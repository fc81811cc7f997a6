/*
 * Adds PickedViewModel's class key to Hilt's view model key set; the returned true only marks the
 * key as present.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/** Registers PickedViewModel in Hilt's view model key set. */
public abstract class PickedViewModelModule {
    @Provides
    @IntoMap
    @LazyClassKey(PickedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
