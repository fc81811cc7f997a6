/*
 * One Function0 whose kind, fixed at construction, decides what invoke produces: a new
 * SimpleDateFormat in the default locale for a given pattern, Unit, or a new BackgroundSettings.
 * Every call builds a fresh object, so callers never share a formatter, which matters because
 * SimpleDateFormat is not thread-safe.
 */
package app.ui.compose;

import app.theme.BackgroundSettings;


import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;



import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0–2, 3–5 and 9–11 repeat the same three patterns: date-time with a space,
        // date-time with a literal T, and date only. Kinds 6–8 give hour:minute, month.day
        // hour:minute and month-day. Kind 14 gives year-month.
        switch (this.kind) {
            case 0:
                // Reading a static Companion field triggers PendingViewModel's class
                // initialization if it has not run yet.
                PendingViewModel.Companion lazy = PendingViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 1:
                PendingViewModel.Companion lazy2 = PendingViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            case 2:
                PendingViewModel.Companion lazy3 = PendingViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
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
                PickedViewModel.Companion lazy4 = PickedViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 10:
                PickedViewModel.Companion lazy5 = PickedViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            case 11:
                PickedViewModel.Companion lazy6 = PickedViewModel.Companion;
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 12:
                // Kinds 12 and 15 return Unit and create no object.
                return Unit.INSTANCE;
            case 13:
                // Calls getCourierNames on the StatsViewModel companion and drops the map before
                // returning the date-only formatter.
                Map map = StatsViewModel.Companion.getCourierNames();
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 14:
                Map map2 = StatsViewModel.Companion.getCourierNames();
                return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            case 15:
                return Unit.INSTANCE;
            // Kind 16 and every unlisted kind, including any negative value, end up here.
            default:
                return new BackgroundSettings();
        }
    }
}
