package app.theme;

import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts BackgroundViewModel into Hilt's ViewModel key set.
 */
public abstract class BackgroundViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(BackgroundViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
