/*
 * Adds an entry keyed by RoomViewModel to Hilt's ViewModel key-set multibinding through a Dagger
 * @Provides @IntoMap method; the value true only marks that the key is present.
 */
package room;

import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts RoomViewModel into Hilt's ViewModel key set.
 */
public abstract class RoomViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(RoomViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
