package com.patrykandpatrick.vico.core.chart.composed;

import com.patrykandpatrick.vico.core.chart.Chart;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.J_2;
import kotlinx.coroutines.channels.r;
import kotlinx.coroutines.flow.internal.w_2;
import kotlinx.coroutines.flow.t;
import kotlinx.coroutines.g1;
import kotlinx.coroutines.internal.N_2;
import kotlinx.coroutines.internal.U_2;

/**
 * One two-argument function whose behaviour is fixed by the integer given at construction. Each id
 * in 0–11 forwards both arguments to a different static helper and returns that helper's result
 * unchanged.
 */
public final class a_2 implements Function2 {
    public final int a;

    public a_2(int id) {
        a = id;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Each branch casts its arguments to the types that id expects. Passing other types throws
        // ClassCastException at the cast, before the helper runs.
        switch (this.a) {
            case 0:
                return ComposedChart.b((Chart) a, (Float) b);
            case 1:
                return ComposedChart.c((Chart) a, (Float) b);
            case 2:
                return CombinedContext.a((String) a, (CoroutineContext.Element) b);
            case 3:
                return CoroutineContext.DefaultImpls.a((CoroutineContext) a, (CoroutineContext.Element) b);
            case 4:
                return J_2.c((Boolean) a, (CoroutineContext.Element) b);
            case 5:
                return J_2.b((CoroutineContext) a, (CoroutineContext.Element) b);
            case 6:
                return r.c(a, b);
            case 7:
                return t.a(a, b);
            case 8:
                return w_2.a((Integer) a, (CoroutineContext.Element) b);
            case 9:
                return N_2.b(a, (CoroutineContext.Element) b);
            case 10:
                return N_2.a((g1) a, (CoroutineContext.Element) b);
            case 11:
                return N_2.c((U_2) a, (CoroutineContext.Element) b);
            // Any id outside 0–11 lands here. The first argument is unboxed, so a null throws
            // NullPointerException. The second must be a String or null. The result is always
            // Unit.
            default:
                ((Boolean) a).booleanValue();
                String string = (String) b;
                return Unit.INSTANCE;
        }
    }
}
