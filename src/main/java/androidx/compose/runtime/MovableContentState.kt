/*
 * Wraps a slot table and pulls out nested movable content. extractNestedStates drops references
 * whose anchors the table does not own and sorts the rest by anchor index. It then moves one
 * writer forward through them: it closes groups, opens the anchor's parent, advances to the anchor
 * and extracts the content there into a map keyed by reference.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.collection.sortedBy

@InternalComposeApi
class MovableContentState internal constructor(internal val slotTable: SlotTable) {
    companion object {
        /**
         * Ends groups while the current parent ends at or before group, so group lies outside it.
         * The loop stops at the root or at the first parent that spans group, and each pass skips
         * to the parent's end before ending it.
         */
        private fun SlotWriter.closeToGroupContaining(group: Int) {
            // Close any groups between group and current parent group (inclusive).
            while (parent >= 0 && currentGroupEnd <= group) {
                skipToGroupEnd()
                endGroup()
            }
        }

        private fun openParent(writer: SlotWriter, parent: Int) {
            writer.closeToGroupContaining(parent)
            // Enters the current group when parent lies before that group's end, meaning parent is
            // nested inside it, and otherwise skips it whole. The loop stops on reaching parent or
            // the end of the enclosing group.
            while (writer.currentGroup != parent && !writer.isGroupEnd) {
                if (parent < writer.nextGroup)
                    writer.startGroup()
                else writer.skipGroup()
            }
            if (writer.currentGroup != parent) composeImmediateRuntimeError(
                "Unexpected slot table structure"
            )
            writer.startGroup()
        }
    }

    internal fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        // Keep only the references whose anchors belong to this slot table
        val owned =
            if (references.any { !slotTable.ownsAnchor(it.anchor) })
                MutableObjectList<MovableContentStateReference>().also { list ->
                    references.forEach { if (slotTable.ownsAnchor(it.anchor)) list.add(it) }
                }
            else references
        // Sorting by anchor index lets one forward pass of the writer reach every movable in slot
        // order, because openParent and advanceBy only move forward.
        val movables = owned.sortedBy { slotTable.anchorIndex(it.anchor) }
        if (movables.isEmpty()) return emptyScatterMap()
        return mutableScatterMapOf<MovableContentStateReference, MovableContentState>().also { map ->
            val writer = slotTable.openWriter()
            try {
                movables.forEach { movable ->
                    val anchorIndex = writer.anchorIndex(movable.anchor)
                    val parent = writer.parent(anchorIndex)
                    writer.closeToGroupContaining(parent)
                    openParent(writer, parent)

                    // advance to the anchor
                    val relativePosition = anchorIndex - writer.currentGroup
                    // For example, an anchor at index 12 with the writer at group 9 advances by 3.
                    writer.advanceBy(relativePosition)

                    // extract the content
                    map[movable] = extractMovableContentAtCurrent(
                        movable.composition,
                        movable,
                        writer,
                        applier
                    )
                }

                // Int.MAX_VALUE never lies inside any group, so this ends every group still open,
                // back to the root, before the writer is closed.
                writer.closeToGroupContaining(Int.MAX_VALUE)
            } catch (e: Throwable) {
                // On any failure the writer is closed with false, and the original exception is
                // then rethrown to the caller.
                writer.close(false)
                throw e
            }
            writer.close(true)
        }
    }
}
