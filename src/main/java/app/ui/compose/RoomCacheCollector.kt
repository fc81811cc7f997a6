/*
 * Pushes collected values into PendingViewModel state, with kind choosing the handler. For kind 0
 * each value is a nullable room response that syncs room members and single or multi-person mode.
 * For any other kind each value is an id list used to drop a stale selection.
 */
package app.ui.compose

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import kotlinx.coroutines.flow.FlowCollector

class RoomCacheCollector(
    private val viewModel: PendingViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val roomResponse = value as RoomPackagesResponse?
                val _inRoom = viewModel._inRoom
                val _roomMembers = viewModel._roomMembers
                // A non-null response stores its members, turning a null list into an empty one,
                // and switches room mode on. A null response empties the members and, only when
                // room mode was on, switches it off and starts the interval refresh.
                if (roomResponse != null) {
                    val members = roomResponse.members ?: emptyList()
                    _roomMembers.value = members
                    if (!_inRoom.value) {
                        _inRoom.value = true
                        Log.d("PendingViewModel", "检测到房间缓存，自动切换为多人模式")
                    }
                    Log.d("PendingViewModel", "房间包裹缓存更新，共 ${members.size} 个成员")
                } else {
                    _roomMembers.value = emptyList()
                    if (_inRoom.value) {
                        _inRoom.value = false
                        Log.d("PendingViewModel", "房间包裹缓存已清空，自动切换为单人模式，开始拉取单人数据")
                        viewModel.refreshWithInterval()
                    }
                }
            }
            else -> {
                val ids = value as List<*>
                val _selectedPackageId = viewModel._selectedPackageId
                // For example, selected id 5 with ids [3, 4] resets the selection to null; a null
                // selection or one still in the list stays as is.
                if (_selectedPackageId.value != null && _selectedPackageId.value !in ids) {
                    _selectedPackageId.value = null
                }
            }
        }
    }
}
