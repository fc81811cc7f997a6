/*
 * Runs room and package-visibility requests and returns their results as Resource values. Each
 * method wraps one request in safeApiCall from BaseNetworkModel, either calling apiService
 * directly or invoking a small helper bound to this repository. All methods except
 * updatePackageDisplay pass the reply through unwrapResource, so callers see only the payload or
 * an error. loadRoomPackages is the only method that writes shared state, and it publishes
 * successful results into roomPackageCache.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.ApproveMembersResponse
import com.qualevio.pickuppartnerandroid.data.model.InRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.JoinRoomRequest
import com.qualevio.pickuppartnerandroid.data.model.JoinRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.LeaveRoomResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageDisplaySetting
import com.qualevio.pickuppartnerandroid.data.model.RemoveMembersResponse
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomCreateResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomInfoResponse
import com.qualevio.pickuppartnerandroid.data.model.RoomMembersActionRequest
import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageDisplayRequest
import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageLinkDisplayRequest
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel

class RoomPackageRepository(
    val apiService: ApiService,
    val roomPackageCache: app.data.repository.RoomPackageCache
) : BaseNetworkModel() {
    companion object {
        // 函数作用：把 Resource 做统一转换
        private fun <T> unwrapResource(result: Resource<ApiResponse<T>>): Resource<T> {
            // A server reply counts as success only when its code is 1 and its data is present,
            // and then only the payload is returned. Error results pass through unchanged and
            // Loading is emitted again, because neither has a reply to inspect.
            return when (result) {
                is Resource.Success -> {
                    val response = result.data
                    if (response.code == 1 && response.data != null) {
                        Resource.Success(response.data)
                    } else {
                        // For example, code 1 with null data and code 0 with data both become an
                        // Error that carries the server message and code.
                        Resource.Error(response.message, response.code)
                    }
                }

                is Resource.Error -> result
                is Resource.Loading -> Resource.Loading
            }
        }
    }

    suspend fun joinRoom(roomId: String): Resource<JoinRoomResponse> {
        val result = safeApiCall { apiService.joinRoom(JoinRoomRequest(roomId)) }
        return unwrapResource(result)
    }

    suspend fun getRoomInfo(): Resource<RoomInfoResponse> {
        val result = safeApiCall { apiService.getRoomInfo() }
        return unwrapResource(result)
    }

    // 核心功能：批量通过成员申请
    suspend fun batchSubmitPackages(memberIds: List<String>): Resource<ApproveMembersResponse> {
        // The ids are sent in a RoomMembersActionRequest, the same request type that
        // removeRoomMembers sends.
        val result = safeApiCall { apiService.approveRoomMembers(RoomMembersActionRequest(memberIds)) }
        return unwrapResource(result)
    }

    suspend fun createRoom(): Resource<RoomCreateResponse> {
        // The request is made by building a CreateRoomSuspend bound to this repository and
        // invoking it at once; checkInRoom and getDisplaySetting use the same pattern.
        val result = safeApiCall { CreateRoomSuspend(this)() }
        return unwrapResource(result)
    }

    suspend fun checkInRoom(): Resource<InRoomResponse> {
        val result = safeApiCall { CheckInRoomSuspend(this)() }
        return unwrapResource(result)
    }

    suspend fun loadRoomPackages(): Resource<RoomPackagesResponse> {
        val result = safeApiCall { apiService.getRoomPackages() }
        return unwrapResource(result).also { finalResult ->
            if (finalResult is Resource.Success) {
                // The cache is written only on success, so an error or loading result leaves the
                // packages already published in place.
                roomPackageCache._latest.value = finalResult.data
            }
        }
    }

    suspend fun getDisplaySetting(): Resource<PackageDisplaySetting> {
        val result = safeApiCall { GetPackageDisplaySettingSuspend(this)() }
        return unwrapResource(result)
    }

    suspend fun leaveRoom(): Resource<LeaveRoomResponse> {
        val result = safeApiCall { apiService.leaveRoom() }
        return unwrapResource(result)
    }

    suspend fun removeRoomMembers(memberIds: List<String>): Resource<RemoveMembersResponse> {
        val result = safeApiCall { apiService.removeRoomMembers(RoomMembersActionRequest(memberIds)) }
        return unwrapResource(result)
    }

    suspend fun updateDisplayStatus(
        roomId: Long,
        visibleUserIds: String,
        includeNewMembers: Boolean
    ): Resource<Boolean> {
        val result = safeApiCall {
            apiService.updatePackageDisplaySetting(
                UpdatePackageDisplayRequest(
                    roomId = roomId,
                    visibleUserIds = visibleUserIds,
                    includeNewMembers = includeNewMembers
                )
            )
        }
        // Because this goes through unwrapResource, a code-1 reply with null data is reported as
        // an error, unlike updatePackageDisplay, which accepts any code-1 reply.
        return unwrapResource(result)
    }

    // 核心功能：更新包裹可见性
    suspend fun updatePackageDisplay(packageId: String, visibleUserIds: String): Resource<Boolean> {
        // Plain integers are parsed as Long first so large IDs stay exact. The Double fallback
        // accepts forms like "123.0" or "1e3" (giving 1000). Fractions
        // are truncated, so "12.9" gives 12.
        val packageIdLong = packageId.toLongOrNull() ?: packageId.toDoubleOrNull()?.toLong() ?: run {
            // The return inside run exits updatePackageDisplay itself, so an id such as "abc" ends
            // the call here and no request is sent.
            return Resource.Error("包裹ID格式错误，无法设置可见性")
        }
        // Zero is rejected too. This also catches values that truncate to zero, such as "0.4", and
        // "NaN", which converts to 0 as a Long.
        if (packageIdLong == 0L) {
            return Resource.Error("包裹ID格式错误，无法设置可见性")
        }
        val result = safeApiCall {
            apiService.updatePackageLinkDisplay(
                UpdatePackageLinkDisplayRequest(
                    packageId = packageIdLong,
                    visibleUserIds = visibleUserIds
                )
            )
        }
        // Only the reply code decides the outcome here and the payload is ignored. Code 1 becomes
        // Success(true) even when data is null, and any other code becomes an Error with the
        // server message.
        return when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1) {
                    Resource.Success(true)
                } else {
                    Resource.Error(response.message, response.code)
                }
            }

            is Resource.Error -> result
            is Resource.Loading -> Resource.Loading
        }
    }
}
