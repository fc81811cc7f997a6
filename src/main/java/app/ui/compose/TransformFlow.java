/*
 * Defers collection of its source by wrapping each downstream collector in a new StatsFlowMapper
 * whose code follows caseIndex: 0 gives 1, 1 gives 3, and any other value gives 10. These are
 * exactly the codes MappedFlow does not pass, so between them the two classes reach every code
 * from 0 through 26.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow that collects its source through a mapping collector chosen by the case index. */
public final class TransformFlow implements Flow {

    public final int caseIndex;
    /**
     * The source is used only for its collect call.
     */
    public final kotlinx.coroutines.flow.W_2 source;

    public TransformFlow(kotlinx.coroutines.flow.W_2 source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (caseIndex) {
            case 0: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 1);
                Object object = source.collect(statsflowmapper, continuation);
                // A COROUTINE_SUSPENDED result is returned unchanged so the caller suspends. Any
                // other result means the source completed, and it becomes Unit.
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 1: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 3);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            default: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 10);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
        }
    }
}
