package app.collections

// Applies a single-element collection operation selected by [operation] to the target collection.
internal class CollectionItemFunction(
    private val operand: Any?,
    private val operation: Int
) : (MutableCollection<Any?>) -> Any? {
    /**
     * Codes 0 to 2 pick add, contains and equality with target. Any other code removes.
     */
    override fun invoke(target: MutableCollection<Any?>): Any? = when (operation) {
        0 -> target.add(operand)
        1 -> target.contains(operand)
        2 -> target == operand
        else -> target.remove(operand)
    }
}
