/*
 * Runs one of several actions chosen by the integer kind fixed at construction, treating target
 * and source differently for each kind. The list kinds read the element of the source list at the
 * Int index passed in, then either drop it and return null or pass it to the target and return its
 * result. Kind 20 prunes expired entries from the front of a cache entry set. Kind 21 removes an
 * item from a set and then offers it again.
 */
package app.ui.compose

import app.cache.CacheEntry
import app.cache.CacheEntrySet
import app.cache.CachePolicy
import app.ui.components.NullResultLambda
import app.user.LazyKeyFactory
import com.qualevio.pickuppartnerandroid.data.parser.ActionDispatcher
import kotlin.jvm.internal.Lambda

class CacheEvictLambda(
    val kind: Int,
    val target: Any,
    val source: Any,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // These kinds run the index cast, the list lookup and the target cast only for their
            // checks, so a non-Number value, a bad index or a wrong target type still throws;
            // otherwise the call yields null.
            0, 1, 3, 5, 7, 9, 11, 12, 13, 15, 17, 19 -> {
                val index = (value as Number).toInt()
                (source as List<*>)[index]
                (target as LazyItemTypeProvider).javaClass
                null
            }

            2, 4, 6, 8, 10, 14, 16, 18 -> {
                val index = (value as Number).toInt()
                val item = (source as List<*>)[index]
                (target as LazyKeyFactory).invoke(item)
            }

            20 -> {
                val iterator = (target as CacheEntrySet).iterator()
                val policy = source as CachePolicy
                // Entries are ordered; stop at the first one that is still valid.
                while (iterator.hasNext()) {
                    val entry = iterator.next() as CacheEntry
                    if (!policy.isExpired(entry)) break
                    // Each expired entry is removed by key from the policy's backing store as well
                    // as from the set through the iterator, which keeps the two in step; an empty
                    // set skips the loop and returns Unit.
                    policy.store.delegate.remove(entry.key)
                    iterator.remove()
                }
                Unit
            }

            21 -> {
                val set = target as CacheEntrySet
                val item = source
                // The value argument is ignored here; the item comes from source.
                val removed = set.remove(item)
                set.tryAdd(item)
                // Returns true when remove reported nothing removed, so the item was new to the
                // set: a first call for an item gives true, and a repeat gives false.
                !removed
            }

            22 -> {
                val index = (value as Number).toInt()
                val item = (source as List<*>)[index]
                (target as ActionDispatcher).invoke(item)
            }

            else -> {
                val index = (value as Number).toInt()
                (source as List<*>)[index]
                (target as NullResultLambda).javaClass
                null
            }
        }
}
