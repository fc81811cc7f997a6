/*
 * Adds PendingViewModel's class, under a lazy class key, to Hilt's view-model key set. The true
 * returned is the constant map value for that entry.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class PendingViewModelModule {
    @Provides
    @IntoMap
    @LazyClassKey(PendingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
