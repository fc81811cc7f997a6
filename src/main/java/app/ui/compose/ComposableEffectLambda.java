/*
 * Works like the dispatch lambda, but each composable also takes one captured argument, stored
 * untyped in arg and cast per branch inside invoke. The constructor takes arg, then changedFlags,
 * then caseIndex. Each branch casts p2 to Integer first, then draws with the flags' bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.components.VipSheetKt;
import app.chart.TrendChartComposables;
import room.RoomScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 合并的 lambda
 */
public final class ComposableEffectLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    public final Object arg;


    public ComposableEffectLambda(Object arg, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg = arg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0, 1 and 3 have their own branches. 2 and any other index run the default, which
        // casts arg to Modifier for the empty chart state.
        switch (caseIndex) {
            case 0:
                ((Integer) p2).getClass();
                SettingsScreenKt.updateLogVersionItem((UpdateLogItem) arg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).getClass();
                // arg must be a ComposableLambda here because that cast comes before the cast to
                // Function2. Any other Function2 would throw ClassCastException.
                RoomScreenKt.WhiteCard((Function2) (ComposableLambda) arg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).getClass();
                // arg is passed on without any cast in this branch.
                VipSheetKt.FeatureCell(arg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).getClass();
                TrendChartComposables.EmptyChartState((Modifier) arg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
