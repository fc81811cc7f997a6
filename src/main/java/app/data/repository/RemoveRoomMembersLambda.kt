/*
 * Wraps the removal of room members as a suspend call with no arguments, returning the raw
 * response.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.RoomMembersActionRequest

// 移除成员
internal class RemoveRoomMembersLambda(
    private val repository: RoomPackageRepository,
    private val memberIds: List<String>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // All member ids go in one request.
        return repository.apiService.removeRoomMembers(RoomMembersActionRequest(memberIds))
    }
}
