/*
 * Implements a one-argument function whose body is chosen by kind. Kind 0 passes the captured
 * scope, the number, the derived-state map and the incoming composition to RecomposeScopeImpl.a.
 * Any other kind treats the argument as a LazyListScope and adds one lazy item per element of the
 * captured list.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.manual.ListIndexLambda
import app.ui.components.PaymentPlanListItem

// Dispatches to one of several lambda bodies selected by [kind].
class DispatchingFunction1(
    val number: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                RecomposeScopeImpl.a(
                    first as RecomposeScopeImpl,
                    number, second as MutableObjectIntMap<DerivedState<Any?>>,
                    p1 as Composition
                )
            }
            else ->
                with(p1 as LazyListScope) {
                    // This bare cast smart-casts first to a list for the rest of the block, and
                    // throws ClassCastException when it holds anything else.
                    first as List<Any?>
                    // Keys are passed as null, so items are identified by their position. Each
                    // item renders through a composable lambda that holds the list, the number and
                    // second as a callback.
                    items(first.size, null, ListIndexLambda(first, 1), composableLambdaInstance(
                        -1091073711, true,
                        PaymentPlanListItem(first, number, second as Function1<Any?, Unit>)
                    ) as Function4<LazyItemScope, Int, Composer, Int, Unit>)
                }
        }
}
