package room

/**
 * 共享房间页面状态：加载中、未加入房间、等待审核（[PendingApproval]）、已在房间内（[InRoom]）
 */
sealed class RoomState {
    /** 加载中 */
    object Loading : RoomState()

    /** 未加入房间 */
    data class NoRoom(val errorMessage: String?) : RoomState()
}
