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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.repository.RoomPackageRepository
import room.NoRoom
import room.RoomData
import room.RoomLoading
import room.RoomState
import app.user.UserManager

@HiltViewModel
class RoomViewModel @Inject constructor(
    private val roomRepository: RoomPackageRepository,
    private val userManager: UserManager
) : ViewModel() {

    // ===== 统一状态 =====
    private val _roomState = MutableStateFlow<RoomState>(RoomLoading)
    val roomState: StateFlow<RoomState> = _roomState.asStateFlow()

    // ===== 通用状态 =====
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    val currentUser: StateFlow<UserInfo> = userManager.currentUser
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserInfo())

    val currentUserId = userManager.appAccountId

    private val _input = MutableStateFlow("")
    val input: StateFlow<String> = _input.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    private val _visibleUserIds = MutableStateFlow<Set<String>>(emptySet())
    val visibleUserIds: StateFlow<Set<String>> = _visibleUserIds.asStateFlow()

    private val _includeNewMembers = MutableStateFlow(true)
    val includeNewMembers: StateFlow<Boolean> = _includeNewMembers.asStateFlow()

    private val _actionInProgress = MutableStateFlow(false)
    val actionInProgress: StateFlow<Boolean> = _actionInProgress.asStateFlow()

    init {
        loadRoom()
    }

    // 将服务端错误码转换为提示文案
    private fun errorMessage(code: Int?, message: String?): String = when (code) {
        30002 -> "需要会员才能创建房间"
        30003 -> "您已在房间中"
        30004 -> "房主会员已过期，无法加入"
        30005 -> "房间号错误"
        30007 -> "房间不存在"
        30008 -> "申请中等待房主确认"
        30011 -> "系统繁忙"
        else -> message ?: "操作失败"
    }

    fun refresh() {
        viewModelScope.launch {
            _refreshing.value = true
            loadRoomInfo(isRefresh = true)
            _refreshing.value = false
        }
    }

    private suspend fun loadRoomInfo(isRefresh: Boolean) {
        _loading.value = true
        val appAccountId = userManager.getCurrentAppAccountId()
        val roomResult = roomRepository.getRoomInfo()
        val settingResult = roomRepository.getDisplaySetting()
        _loading.value = false

        var isOwner = false
        var setting: PackageDisplaySetting? = null
        if (roomResult is Resource.Success) {
            val info = roomResult.data
            val member = info.members?.firstOrNull { it.appAccountId == appAccountId }
            if (member != null) {
                isOwner = member.isOwner
            }
            if (settingResult is Resource.Success) {
                val displaySetting = settingResult.data
                setting = displaySetting
                _visibleUserIds.value = displaySetting.visibleUserIds
                    ?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?.toSet()
                    ?: emptySet()
                _includeNewMembers.value = displaySetting.includeNewMembers
            }
            _roomState.value = RoomData(
                info = info,
                userSetting = setting,
                isOwner = isOwner,
                currentUserAppAccountId = appAccountId,
                isRefresh = isRefresh
            )
        } else if (roomResult is Resource.Error) {
            _error.value = roomResult.message ?: "获取房间信息失败"
            _roomState.value = NoRoom(null)
        }
    }

    fun loadRoom() {
        viewModelScope.launch {
            loadRoomInfo(isRefresh = false)
        }
    }

    // ===== 包裹显示设置 =====

    fun toggleVisibleUser(appAccountId: String) {
        val current = _visibleUserIds.value.toMutableSet()
        if (current.contains(appAccountId)) current.remove(appAccountId)
        else current.add(appAccountId)
        _visibleUserIds.value = current
        _actionInProgress.value = true
    }
}
