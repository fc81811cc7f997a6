/*
 * Holds key-value pairs in a concurrent map and drops them once they outlive a write or access
 * duration, or once the entry count exceeds a limit. Each entry carries atomic time marks that put
 * and get refresh. Two StateSet queues record entries in write order and access order, with the
 * most recent entry at the end. Expiry is checked lazily: put always sweeps the queues, while get
 * sweeps only when it finds an expired entry. After each put, entries are evicted from the front
 * of the access order until the size limit holds.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update

internal class TimedCache<K : Any, V : Any>(
    private val writeTtl: Duration,
    private val accessTtl: Duration,
    private val maxSize: Long,
    private val timeSource: TimeSource.Monotonic
) : Cache<K, V> {
    private val store = ConcurrentHashMap<K, CacheEntry<K, V>>()
    /**
     * A negative maxSize disables the limit, while zero removes even the entry just put.
     */
    private val sizeLimited = maxSize >= 0
    /**
     * An infinite duration turns that kind of expiry off, so its time mark and queue are skipped.
     */
    private val writeExpiring = writeTtl.isFinite()
    private val accessExpiring = accessTtl.isFinite()
    private val writeOrder = if (writeExpiring) StateSet<CacheEntry<K, V>>() else null
    /**
     * The access order is kept even without access expiry when a size limit applies, because
     * eviction reads its front.
     */
    private val accessOrder = if (accessExpiring || sizeLimited) StateSet<CacheEntry<K, V>>() else null

    private fun updateQueues(entry: CacheEntry<K, V>) {
        if (accessExpiring) {
            val accessMark = entry.accessTimeMark.value
            // Moves the mark forward by the time elapsed since it, so the entry counts as touched
            // now.
            entry.accessTimeMark.update { accessMark + accessMark.elapsedNow() }
        }
        if (writeExpiring) {
            val writeMark = entry.writeTimeMark.value
            entry.writeTimeMark.update { writeMark + writeMark.elapsedNow() }
        }
        accessOrder?.add(entry)
        writeOrder?.add(entry)
    }

    private fun isExpired(entry: CacheEntry<K, V>) =
        accessExpiring && (entry.accessTimeMark.value + accessTtl).hasPassedNow() ||
            writeExpiring && (entry.writeTimeMark.value + writeTtl).hasPassedNow()

    private fun cleanUp() {
        // An access order kept only for the size limit is not swept, because its entries have no
        // access deadline.
        val writeQueue = writeOrder?.takeIf { writeExpiring }
        val accessQueue = accessOrder?.takeIf { accessExpiring }
        listOfNotNull(writeQueue, accessQueue).forEach { coordinator ->
            coordinator.a {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (isExpired(entry)) {
                        // Removes the key only while it still maps to this same entry.
                        store.remove(entry.key, entry)
                        iterator.remove()
                    }
                }
            }
        }
    }

    override fun get(key: K): V? = store[key]?.let { entry ->
        if (isExpired(entry)) {
            // An expired hit sweeps both queues rather than only this key.
            cleanUp()
            null
        } else {
            // A read refreshes only the access mark, so it never extends the write deadline.
            if (accessExpiring) {
                val accessMark = entry.accessTimeMark.value
                entry.accessTimeMark.update { accessMark + accessMark.elapsedNow() }
            }
            accessOrder?.add(entry)
            entry.value.value
        }
    }

    override fun put(key: K, value: V) {
        cleanUp()
        val existing = store[key]
        if (existing != null) {
            // Rewriting a key refreshes both marks and moves the entry to the end of each queue.
            updateQueues(existing)
            existing.value.value = value
        } else {
            // A new entry starts with identical write and access marks.
            val timeMark: TimeMark = timeSource.markNow()
            val entry = CacheEntry(key, atomic(value), atomic(timeMark), atomic(timeMark))
            updateQueues(entry)
            store[key] = entry
        }
        if (sizeLimited) {
            // Never null here, since accessOrder is created whenever a size limit applies.
            val order = checkNotNull(accessOrder)
            // Evict from the front of the order until the size limit holds
            while (store.size > maxSize) {
                // With maxSize 2, putting a third key makes the size 3, so the entry read or
                // written longest ago is removed.
                order.a {
                    firstOrNull()?.let { oldest ->
                        store.remove(oldest.key, oldest)
                        remove(oldest)
                    }
                }
            }
        }
    }
}
