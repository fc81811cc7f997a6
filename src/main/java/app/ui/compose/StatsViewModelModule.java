/*
 * Adds StatsViewModel to Hilt's view-model key set: the static provider puts true into a
 * multibound map under a lazy class key for StatsViewModel.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class StatsViewModelModule {
    @Provides
    @IntoMap
    @LazyClassKey(StatsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
