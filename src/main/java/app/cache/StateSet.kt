/*
 * Wraps a set made by mutableSetOf, which keeps insertion order, behind the MutableSet interface,
 * and passes every operation through a to that wrapped set. Callers can therefore treat it as an
 * ordered queue whose first element is the one added or re-added longest ago.
 */
package app.cache

import b0.w_2
import app.result.c_2
import app.result.f_2

@Suppress("UNCHECKED_CAST")
internal class StateSet<E> : w_2<MutableSet<E>>(
    c_2.a.z { f_2(mutableSetOf<E>(), c_2.a) } as f_2<MutableSet<E>>,
), MutableSet<E> {
    // Re-inserting moves the element to the end of the iteration order
    override fun add(element: E): Boolean = a {
        remove(element)
        // Returns true even for an element already present, because the preceding remove took it
        // out first.
        add(element)
    }

    override fun addAll(elements: Collection<E>) = a {
        addAll(elements)
    }

    // Unlike add, this leaves an existing element where it is and returns false for a duplicate.
    fun tryAdd(element: E): Boolean = a {
        add(element)
    }

    override fun clear() {
        a {
            clear()
        }
    }

    override fun iterator(): MutableIterator<E> = a {
        iterator()
    }

    override fun remove(element: E) = a {
        remove(element)
    }

    override fun removeAll(elements: Collection<E>) = a {
        removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>) = a {
        retainAll(elements)
    }

    override val size
        get() = a {
            size
        }

    override fun containsAll(elements: Collection<E>) = a {
        containsAll(elements)
    }

    override fun contains(element: E) = a {
        contains(element)
    }

    override fun isEmpty() = a {
        isEmpty()
    }

    override fun hashCode() = a {
        hashCode()
    }

    override fun equals(other: Any?): Boolean = a {
        this == other
    }
}
