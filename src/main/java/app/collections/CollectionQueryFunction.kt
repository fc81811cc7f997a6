/*
 * Performs one fixed query or mutation, picked by an integer code, on a collection or iterator
 * passed in untyped; the companion holds one shared instance per code.
 */
package app.collections

internal class CollectionQueryFunction(private val operation: Int) : (Any) -> Any? {
    /**
     * The target is cast to the type each code needs, so a wrong target type throws
     * ClassCastException; for example, SIZE on a three-element list returns 3.
     */
    override fun invoke(target: Any): Any? = when (operation) {
        0 -> (target as MutableCollection<*>).clear()
        1 -> (target as Collection<*>).hashCode()
        2 -> (target as Collection<*>).isEmpty()
        3 -> (target as Collection<*>).size
        4 -> (target as Iterator<*>).hasNext()
        5 -> (target as Iterator<*>).next()
        else -> (target as MutableIterator<*>).remove()
    }

    companion object {
        val CLEAR = CollectionQueryFunction(0)
        val HASH_CODE = CollectionQueryFunction(1)
        val IS_EMPTY = CollectionQueryFunction(2)
        val SIZE = CollectionQueryFunction(3)
        val HAS_NEXT = CollectionQueryFunction(4)
        val NEXT = CollectionQueryFunction(5)
        val REMOVE = CollectionQueryFunction(6)
    }
}
