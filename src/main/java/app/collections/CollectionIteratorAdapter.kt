/*
 * Makes a state value act as a mutable iterator: hasNext, next and remove each pass the matching
 * shared query function to the inherited runOp.
 */
package app.collections

import app.ops.CollectionOpRunner
import app.result.StateValue

internal class CollectionIteratorAdapter(
    state: StateValue
) : CollectionOpRunner(state), MutableIterator<Any?> {
    override fun hasNext(): Boolean = runOp(CollectionQueryFunction.HAS_NEXT) as Boolean

    override fun next(): Any? = runOp(CollectionQueryFunction.NEXT)

    override fun remove() {
        runOp(CollectionQueryFunction.REMOVE)
    }
}
