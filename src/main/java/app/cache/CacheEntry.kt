/*
 * Holds one cache key with its value and its access and write time marks.
 */
package app.cache

class CacheEntry(
    val key: Any,
    val value: J0.a_2,
    val accessTimeMark: J0.a_2,
    val writeTimeMark: J0.a_2,
)
