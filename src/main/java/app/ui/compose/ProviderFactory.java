package app.ui.compose;

import app.theme.BackgroundSettings;
import androidx.activity.ImmLeaksCleaner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import coil.ImageLoader;

import com.patrykandpatrick.vico.compose.component.shape.ShapesKt$chartShape$1;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;


import dev.chrisbanes.haze.HazeChildNode;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 type serving many suppliers. kind is fixed at construction and picks what invoke
 * returns.
 */
public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each date case builds a fresh SimpleDateFormat on every call. These are not thread-safe,
        // so a cached instance must not be shared across threads. Locale.getDefault() is read at
        // creation, so only new instances see a locale change.
        switch (this.kind) {
            case 0:
                // The static read only forces PendingViewModel to initialise before the format is
                // built. The local is unused.
                Lazy lazy = PendingViewModel.DATE_FORMAT_PRIMARY;
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 1:
                Lazy lazy2 = PendingViewModel.DATE_FORMAT_PRIMARY;
                // The quoted 'T' is a literal separator between the date and time parts.
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            case 2:
                Lazy lazy3 = PendingViewModel.DATE_FORMAT_PRIMARY;
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Cases 3 to 5 return the same patterns as 0 to 2, without the initialisation read.
            case 3:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 4:
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            case 5:
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 6:
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
            case 7:
                return new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
            case 8:
                return new SimpleDateFormat("MM-dd", Locale.getDefault());
            case 9:
                // Same patterns as cases 0 to 2, but this read initialises PickedViewModel
                // instead.
                Lazy lazy4 = PickedViewModel.PRIMARY_DATE_FORMAT;
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 10:
                Lazy lazy5 = PickedViewModel.PRIMARY_DATE_FORMAT;
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            case 11:
                Lazy lazy6 = PickedViewModel.PRIMARY_DATE_FORMAT;
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 12:
                // Kinds 12 and 15 supply no object and return Unit.
                return Unit.INSTANCE;
            case 13:
                Map map = StatsViewModel.courierNames;
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 14:
                Map map2 = StatsViewModel.courierNames;
                return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            case 15:
                return Unit.INSTANCE;
            case 16:
                return new BackgroundSettings();
            case 17:
                return ImmLeaksCleaner.a();
            case 18:
                return ActivityResultRegistry.a();
            case 19:
                return CompositionErrorContextKt.a();
            case 20:
                return InspectionTablesKt.a();
            case 21:
                return SpanStyleKt.a();
            case 22:
                return ViewModelLazy.a();
            case 23:
                return LocalLifecycleOwnerKt.a();
            case 24:
                return LocalViewModelStoreOwner.a();
            case 25:
                return SavedStateRegistryImpl.b();
            case 26:
                return ImageLoader.Builder.a();
            case 27:
                return ShapesKt$chartShape$1.b();
            case 28:
                return ShapesKt$chartShape$1.a();
            // Every unlisted kind, including 29 and any negative value, ends up here.
            default:
                return HazeChildNode.b();
        }
    }
}
