/*
 * Implements a two-argument function whose body is picked by kind, with first and second captured
 * up front and both call arguments cast per branch. Kind 0 goes to the
 * remember-manager/slot-writer helper b, kind 1 goes to CombinedContext.b, and any other kind goes
 * to the imported saver function. A field or argument of the wrong type throws ClassCastException.
 */
package androidx.compose.runtime

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.b as serializableSaver
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import serialization.KClassSerializer

// Dispatches to one of several lambda bodies selected by [kind].
class DispatchingFunction2(val kind: Int, val first: Any?, val second: Any?) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // p2 is forwarded without a cast, so any slot value is accepted here.
            0 ->
                b(
                    first as RememberManager,
                    second as SlotWriter,
                    p1 as Int,
                    p2
                )
            // A Unit accumulator and a context element match the operation shape of
            // CoroutineContext.fold. The same array and IntRef are reused on every call, so their
            // state carries from one element to the next.
            1 ->
                CombinedContext.b(
                    first as Array<CoroutineContext>,
                    second as Ref.IntRef,
                    p1 as Unit,
                    p2 as CoroutineContext.Element
                )
            else ->
                serializableSaver(
                    first as KClassSerializer,
                    second as SavedStateConfiguration,
                    p1 as SaverScope,
                    p2
                )
        }
}
