/*
 * A one-argument function whose action depends on kind: 0 evicts an entry from a TimedCache, 1
 * forwards the argument to target's onPathResult tagged "listRecursively", and any other kind
 * wraps a collection's iterator in a StateValue on the owning state's runner.
 */
package app.cache

import app.collections.CollectionIteratorAdapter
import app.result.StateValue

import java.util.concurrent.ConcurrentHashMap

class CacheRemovalHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?): Any? = when (kind) {
        // Only the first element is evicted; an empty collection returns null and changes nothing.
        0 -> (c as Collection<*>).firstOrNull()?.let {
            it as CacheEntry
            val cache = target as TimedCache
            (cache.store.delegate as ConcurrentHashMap<Any, Any>).remove(it.key)
            // writeOrder may be null, in which case only accessOrder is updated.
            cache.writeOrder?.remove(it)
            cache.accessOrder.remove(it)
            Unit
        }
        1 -> (target as S0.w_2).onPathResult(c as S0.J_2, "listRecursively")
        else -> {
            val iterator = (c as Collection<*>).iterator()
            val state = (target as OrderedEntrySet).state as StateValue<*>
            // Forking is only allowed on the thread that owns the state
            if (state.lock.threadId != Thread.currentThread().id) {
                throw IllegalStateException("Must fork state from the state thread")
            }
            // The new StateValue shares the owning state's runner but iterates the given
            // collection.
            CollectionIteratorAdapter(StateValue(iterator, state.runner))
        }
    }
}
