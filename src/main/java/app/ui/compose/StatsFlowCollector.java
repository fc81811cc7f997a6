/*
 * A Flow that forwards collection to a source flow after wrapping the downstream collector in a
 * StatsCollector that carries the view model. The variant picks the wrapper's mode. Variants 0, 1
 * and 2 use modes 1, 2 and 3 and cast the source to W_2. Any other value uses mode 0 and collects
 * the source as a plain Flow.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatsFlowCollector implements Flow {
    // Selects which StatsCollector variant wraps the downstream collector.
    public final int variant;
    public final Flow source;
    public final StatsViewModel viewModel;

    public StatsFlowCollector(Flow source, StatsViewModel viewModel, int variant) {
        this.variant = variant;
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object collect = ((kotlinx.coroutines.flow.W_2) this.source).collect(new StatsCollector(collector, this.viewModel, 1), continuation);
                // When the source suspends, COROUTINE_SUSPENDED is returned so the caller's
                // coroutine can resume later. Any other result is replaced by Unit.
                if (collect != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = ((kotlinx.coroutines.flow.W_2) this.source).collect(new StatsCollector(collector, this.viewModel, 2), continuation);
                if (collect2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return collect2;
            case 2:
                Object collect3 = ((kotlinx.coroutines.flow.W_2) this.source).collect(new StatsCollector(collector, this.viewModel, 3), continuation);
                if (collect3 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return collect3;
            default:
                // There is no cast here, so this branch accepts any Flow. The first three branches
                // throw ClassCastException if source is not a W_2.
                Object collect4 = this.source.collect(new StatsCollector(collector, this.viewModel, 0), continuation);
                if (collect4 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return Unit.INSTANCE;
                }
                return collect4;
        }
    }
}
