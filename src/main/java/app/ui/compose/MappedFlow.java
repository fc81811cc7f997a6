/*
 * Defers collection of a source flow: each collect call wraps the downstream collector in a new
 * StatsFlowMapper whose mode code is picked from caseIndex, and the source emits through that
 * wrapper. caseIndex values 0 to 22 map to codes 0, 2, 4 to 9 and 11 to 25, and everything else
 * maps to 26. The codes 1, 3 and 10 skipped here are the ones TransformFlow passes. A new wrapper
 * is built per collect call, so two collectors never share one.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow that collects its source through a mapping collector chosen by the case index. */
public final class MappedFlow implements Flow {

    /**
     * Chooses the mapper code; it is fixed for the flow's lifetime, so every collector of one
     * instance gets the same mapping.
     */
    public final int caseIndex;
    /**
     * Upstream flow; it is collected once per call to collect, so a cold source starts over for
     * each collector.
     */
    public final Flow source;

    public MappedFlow(Flow source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each case differs only in the code given to StatsFlowMapper. The index is not the code,
        // so adding a case means checking this table rather than assuming the two match.
        switch (caseIndex) {
            case 0: {
                // Index 0 passes code 0, the only case where index and code are equal.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 0);
                Object object = source.collect(statsflowmapper, continuation);
                // If the source suspended, its COROUTINE_SUSPENDED marker is passed up so the
                // caller suspends too; any other result means collection finished and is replaced
                // by Unit.
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 1: {
                // Index 1 passes code 2, skipping code 1, which TransformFlow passes for its index
                // 0.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 2);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 2: {
                // From index 2 through 7 the code is index + 2, e.g. index 4 gives 6.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 4);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 3: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 5);
                // Index 3 passes code 5. The source is collected with the caller's continuation,
                // so it runs in the caller's coroutine.
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 4: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 6);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 5: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 7);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 6: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 8);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 7: {
                // Index 7 gives code 9, the last of the index + 2 run. Code 10 is skipped here and
                // used by TransformFlow's default branch.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 9);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 8: {
                // From index 8 through 22 the code is index + 3, e.g. index 8 gives 11 and index
                // 15 gives 18.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 11);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 9: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 12);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 10: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 13);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 11: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 14);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 12: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 15);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 13: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 16);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 14: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 17);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 15: {
                // Index 15 passes 18 under the index + 3 rule.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 18);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 16: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 19);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 17: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 20);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 18: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 21);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 19: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 22);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 20: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 23);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 21: {
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 24);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            case 22: {
                // Index 22 gives 25, the highest code any numbered case passes.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 25);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
            default: {
                // Index 23 and any out-of-range value, negative or above 23, get code 26, so an
                // unexpected index still collects instead of throwing.
                StatsFlowMapper statsflowmapper = new StatsFlowMapper(collector, 26);
                Object object = source.collect(statsflowmapper, continuation);
                return object != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : object;
            }
        }
    }
}
