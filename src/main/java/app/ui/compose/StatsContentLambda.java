/*
 * Restarts the stats screen composable with the view model, width and flags it captured at
 * construction. The incoming integer argument is read but ignored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsContentLambda implements Function2 {

    public final StatsViewModel viewModel;
    public final float width;
    public final int changedBits;

    public StatsContentLambda(StatsViewModel statsViewModel, float width, int i) {
        this.viewModel = statsViewModel;
        this.width = width;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the captured value with the low bit set. For example, a captured 6
        // becomes 7 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        StatsViewModel statsViewModel = this.viewModel;
        StatsComposables.statsScreen(statsViewModel, this.width, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
