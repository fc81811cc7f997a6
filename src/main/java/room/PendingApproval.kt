package room

import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse

/** 已提交加入申请，等待房主确认 */
data class PendingApproval(
    val roomCode: String?,
    val roomInfo: RoomInfoResponse?
) : RoomState()
