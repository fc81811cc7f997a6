/*
 * Applies each emitted value to one of two view models, chosen by kind. Kind 0 reads the value as
 * a room packages response for the picked tab: a non-null response fills the room member list and
 * the picked-up history and switches to room mode, while null empties both and returns to
 * single-user mode. Any other kind stores the value as background settings.
 */
package app.ui.compose

import android.util.Log
import androidx.lifecycle.ViewModel
import app.theme.BackgroundSettings
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import kotlinx.coroutines.flow.FlowCollector

class RoomCacheCollector2(
    val viewModel: ViewModel,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each value is cast to the type that matches kind, so a collector built with the
                // wrong kind throws ClassCastException on its first emit.
                val response = value as RoomPackagesResponse?
                val picked = viewModel as PickedViewModel
                val inRoomState = picked.inRoomState
                val historyState = picked.historyState
                val roomPackages = picked.roomPackagesState
                if (response != null) {
                    // A missing member list counts as empty, which gives an empty history but
                    // still switches to room mode.
                    val members = response.members ?: emptyList()
                    roomPackages.value = members
                    // Each member's packages are flattened through toPackageEntities, and only
                    // PICKED_UP ones enter history; for example, members holding 3 and 2 packages,
                    // 4 of them picked up, give a history of 4.
                    val flat = ArrayList<PackageEntity>()
                    for (member in members) {
                        flat.addAll(picked.toPackageEntities(member))
                    }
                    val pickedUp = ArrayList<PackageEntity>()
                    for (entity in flat) {
                        if (entity.status == PackageStatusType.PICKED_UP) {
                            pickedUp.add(entity)
                        }
                    }
                    historyState.value = pickedUp
                    // The guard makes the switch and its log happen once per transition, not on
                    // every emission.
                    if (!inRoomState.value) {
                        inRoomState.value = true
                        Log.d("PickedViewModel", "检测到房间缓存，自动切换为多人模式")
                    }
                    Log.d("PickedViewModel", "房间包裹缓存更新，已取包裹 ${pickedUp.size} 个")
                } else {
                    roomPackages.value = emptyList<RoomMemberPackageInfo>()
                    historyState.value = emptyList<PackageEntity>()
                    // Refresh runs only on the room-to-single transition, so repeated null
                    // emissions do not fetch single-user data again.
                    if (inRoomState.value) {
                        inRoomState.value = false
                        Log.d("PickedViewModel", "房间缓存已清空，自动切换为单人模式，开始拉取单人数据")
                        picked.refresh()
                    }
                }
            }
            else -> {
                val settings = value as BackgroundSettings
                (viewModel as BackgroundViewModel)._backgroundSettings.value = settings
            }
        }
    }
}
