/*
 * Supplies a new empty insertion-ordered LinkedHashSet on each call; FACTORY is a shared instance.
 */
package app.collections

internal class LinkedHashSetFactory : () -> LinkedHashSet<Any?> {
    override fun invoke(): LinkedHashSet<Any?> = LinkedHashSet()

    companion object {
        val FACTORY = LinkedHashSetFactory()
    }
}
