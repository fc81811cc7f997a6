/*
 * Decides whether a whole package group may be deleted. It counts the group's packages that the
 * current user is allowed to delete. It then either writes an error message or stages the group
 * for confirmation.
 */
package app.ui.compose

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage

class GroupDeleteCheck(private val vm: AggregatedPackage, private val m: State<Boolean>, private val uid: State<String?>, private val err: MutableState<String?>, private val pending: MutableState<AggregatedPackage?>, private val del: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val isMulti = m.value
        val cur = uid.value
        // In multi-person mode only the current user's own packages may be deleted
        val mine = vm.packages.filter { if (isMulti) it.ownerId == cur else true }
        Log.d("PickedScreen", "分组删除权限检查: group=${vm.groupName}, total=${vm.packages.size}, myCount=${mine.size}, currentUserId=$cur, isMultiPersonMode=$isMulti, ownerIds=${vm.packages.map { it.ownerId }.distinct()}, packageIds=${vm.packages.map { it.id }}")
        // Outside multi-person mode every package counts, so only an empty group is refused. In
        // multi mode, a group of 4 with 1 owned package still gives mine.size 1 and is staged
        // whole. pending is written before del is raised.
        if (mine.isEmpty()) { err.value = "仅可删除自己的包裹" } else { pending.value = vm; del.value = true }
    }
}
