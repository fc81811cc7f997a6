/*
 * Holds the room screen's state: one RoomState for the room itself, plus loading, refresh, error,
 * input and visibility flags, each a MutableStateFlow paired with a read-only StateFlow view.
 * Construction loads the room once, and onRefresh loads it again. loadRoomInfo fetches the room
 * and its display setting, finds the current account among the members to decide ownership, and
 * publishes InRoom, or NoRoom plus an error text on failure. User details come from UserManager
 * flows, and toggling visible users changes only local state.
 */
package com.qualevio.pickuppartnerandroid.ui.tab.room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.model.PackageDisplaySetting
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.repository.RoomPackageRepository
import room.InRoom
import room.RoomState
import room.leaveRoom
import app.user.UserManager

@HiltViewModel
class RoomViewModel @Inject constructor(
    val roomRepository: RoomPackageRepository,
    val userManager: UserManager
) : ViewModel() {

    // ===== 统一状态 =====
    val mutableRoomState = MutableStateFlow<RoomState>(RoomState.Loading)
    /**
     * Starts as Loading and stays Loading if the first fetch returns neither Success nor Error.
     */
    val uiState: StateFlow<RoomState> = mutableRoomState.asStateFlow()

    // ===== 通用状态 =====
    val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    val mutableError = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = mutableError.asStateFlow()

    /**
     * Shows an empty UserInfo() until the manager's flow emits.
     */
    val userInfo: StateFlow<UserInfo> = userManager.userInfoFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserInfo())

    val currentUserId = userManager.userIdFlow

    val avatarVersion = userManager.avatarVersionFlow

    // 上次申请加入的房间 ID
    val existingRoomCode: StateFlow<String?> = userManager.lastAppliedRoomFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val mutableInput = MutableStateFlow("")
    val input: StateFlow<String> = mutableInput.asStateFlow()

    val mutableRefreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = mutableRefreshing.asStateFlow()

    val mutableVisibleUserIds = MutableStateFlow<Set<String>>(emptySet())
    val visibleUserIds: StateFlow<Set<String>> = mutableVisibleUserIds.asStateFlow()

    val mutableIncludeNewMembers = MutableStateFlow(true)
    val includeNewMembers: StateFlow<Boolean> = mutableIncludeNewMembers.asStateFlow()

    val mutableActionInProgress = MutableStateFlow(false)
    val actionInProgress: StateFlow<Boolean> = mutableActionInProgress.asStateFlow()

    init {
        startCollecting()
    }

    // 将服务端错误码转换为提示文案
    fun errorMessageFor(code: Int?, message: String?): String = when (code) {
        // Known codes give a fixed text and ignore the message. A null or unknown code falls back
        // to the server message and then to 操作失败, so (30005, "x") gives 房间号错误 and (99999, null)
        // gives 操作失败.
        30002 -> "需要会员才能创建房间"
        30003 -> "您已在房间中"
        30004 -> "房主会员已过期，无法加入"
        30005 -> "房间号错误"
        30007 -> "房间不存在"
        30008 -> "申请中等待房主确认"
        30011 -> "系统繁忙"
        else -> message ?: "操作失败"
    }

    /**
     * refreshing covers the whole reload, while isLoading, which loadRoomInfo sets, covers only
     * the fetches.
     */
    fun onRefresh() {
        viewModelScope.launch {
            mutableRefreshing.value = true
            loadRoomInfo(isRefresh = true)
            mutableRefreshing.value = false
        }
    }

    fun clearErrorMessage() {
        mutableError.value = null
    }

    // 退出房间：房主即解散房间并移除所有成员，申请中时即取消申请
    fun destroyRoom() {
        // Launched in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch { leaveRoom() }
    }

    private suspend fun loadRoomInfo(isRefresh: Boolean) {
        mutableLoading.value = true
        // Fetches run one after another in this order. The display setting is fetched even when
        // the room fetch fails, and isLoading clears before the results are examined.
        val appAccountId = userManager.getAppAccountId()
        val roomResult = roomRepository.getRoomInfo()
        val settingResult = roomRepository.getDisplaySetting()
        mutableLoading.value = false

        var isOwner = false
        var setting: PackageDisplaySetting? = null
        if (roomResult is Resource.Success) {
            val info = roomResult.data
            // Ownership comes from the member whose appAccountId matches the current account. No
            // match, or a null member list, leaves isOwner false.
            val member = info.members?.firstOrNull { it.appAccountId == appAccountId }
            if (member != null) {
                isOwner = member.isOwner
            }
            // Visibility state is overwritten only when the setting loads. Otherwise the previous
            // visibleUserIds and includeNewMembers stay, and InRoom carries a null displaySetting.
            if (settingResult is Resource.Success) {
                val displaySetting = settingResult.data
                setting = displaySetting
                // Parses a comma-separated list: " a, b,,a " becomes {a, b}, and a null string
                // becomes an empty set.
                mutableVisibleUserIds.value = displaySetting.visibleUserIds
                    ?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?.toSet()
                    ?: emptySet()
                mutableIncludeNewMembers.value = displaySetting.includeNewMembers
            }
            // For owners, first() suspends until userInfoFlow emits, and ownerExpired is true only
            // when the user is not a member but still has an expiry time.
            mutableRoomState.value = InRoom(
                roomInfo = info,
                displaySetting = setting,
                isOwner = isOwner,
                myAccountId = appAccountId,
                // 房主自己的会员已过期（曾是会员、现已不是）
                ownerExpired = isOwner && userManager.userInfoFlow.first().let { !it.isMember && it.memberExpireAt != null }
            )
        } else if (roomResult is Resource.Error) {
            // Only Error changes the state here. Any other non-Success result leaves both the
            // state and the error text unchanged.
            mutableError.value = roomResult.message ?: "获取房间信息失败"
            mutableRoomState.value = RoomState.NoRoom(null)
        }
    }

    /**
     * Each call starts another independent load.
     */
    fun startCollecting() {
        viewModelScope.launch {
            loadRoomInfo(isRefresh = false)
        }
    }

    // ===== 包裹显示设置 =====

    fun toggleVisibleUser(appAccountId: String) {
        // A new set is built because StateFlow emits only when the new value differs from the old
        // one. Mutating the current set in place and assigning the same instance would not emit.
        val current = mutableVisibleUserIds.value.toMutableSet()
        if (current.contains(appAccountId)) current.remove(appAccountId)
        else current.add(appAccountId)
        mutableVisibleUserIds.value = current
        mutableActionInProgress.value = true
    }
}
