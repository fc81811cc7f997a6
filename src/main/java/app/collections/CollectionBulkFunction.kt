package app.collections

// Applies a bulk collection operation selected by [operation] to the target collection.
internal class CollectionBulkFunction(
    private val collection: Collection<Any?>,
    private val operation: Int
) : (MutableCollection<Any?>) -> Any? {
    /**
     * Codes 0 to 2 pick addAll, containsAll and removeAll. Any other code, even a negative one,
     * runs retainAll.
     */
    override fun invoke(target: MutableCollection<Any?>): Any? = when (operation) {
        0 -> target.addAll(collection)
        1 -> target.containsAll(collection)
        2 -> target.removeAll(collection)
        else -> target.retainAll(collection)
    }
}
