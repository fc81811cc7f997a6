package room

import com.qualevio.pickuppartnerandroid.data.model.PackageDisplaySetting
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse

/** 已在房间内 */
data class InRoom(
    val roomInfo: RoomInfoResponse,
    val displaySetting: PackageDisplaySetting?,
    val isOwner: Boolean,
    val myAccountId: String,
    val ownerExpired: Boolean
) : RoomState()
