package app.subscribe;

import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SubscribeWaybillViewModel into Hilt's ViewModel key set.
 */
public abstract class SubscribeWaybillViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(SubscribeWaybillViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
