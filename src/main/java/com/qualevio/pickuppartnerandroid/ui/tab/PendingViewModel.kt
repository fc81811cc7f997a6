/*
 * Holds the pending-packages screen state, built from the local package table and from room
 * (multi-member) data. Database rows become `packageInfos`, then pass through `filteredPackages`
 * (filter by selection, then sort by parsed arrival time) and `displayedPackages` (narrowed by
 * pickup address while in room mode). Whenever `_inRoom` becomes true, room packages are fetched.
 * A failed fetch checks room membership again and, if the user has left, clears room state so the
 * screen falls back to single mode. User-facing messages go out once through `eventChannel`, while
 * persistent errors stay in `_errorMessage`.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.repository.PackageRepository
import app.data.repository.RoomPackageCache
import app.data.repository.RoomPackageRepository
import app.user.UserManager
import app.ui.compose.MarkTakenAction
import app.ui.compose.MemberPackageGroup
import app.ui.compose.PackageFilter
import app.ui.compose.PackageGroupBuilder
import app.ui.compose.PendingCollector
import app.ui.compose.SortOrder

/**
 * `packageDao` is a plain constructor parameter, not a property, so it is only reachable from the
 * property initializers and `init` blocks below.
 */
@HiltViewModel
class PendingViewModel @Inject constructor(
    val packageRepository: PackageRepository,
    val roomRepository: RoomPackageRepository,
    val roomPackageCache: RoomPackageCache,
    val userManager: UserManager,
    packageDao: PackageDao
) : ViewModel() {

    // 筛选 / 排序
    private val _filterState = MutableStateFlow(PackageFilter.ALL)
    val filterStateFlow: StateFlow<PackageFilter> = _filterState.asStateFlow()

    private val _sortOrder = MutableStateFlow(SortOrder.TIME_DESC)
    /**
     * Exposed as the mutable flow itself, so callers change the sort directly, and both
     * `filteredPackages` and `roomPackageItems` recompute.
     */
    val sortOrder: MutableStateFlow<SortOrder> = _sortOrder

    /**
     * `filteredPackages` reads this only when the filter is not ALL.
     */
    val _selectedPackageId = MutableStateFlow<String?>(null)
    val selectedPackageId: StateFlow<String?> = _selectedPackageId.asStateFlow()

    // 展开的分组键（再次点击同一项时收起）
    val expandedKeyFlow = MutableStateFlow<String?>(null)

    // 加载 / 刷新
    val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    val _inRoom = MutableStateFlow(false)
    val inRoom: StateFlow<Boolean> = _inRoom.asStateFlow()

    // 搜索关键词
    val _keyword = MutableStateFlow("")
    val keyword: StateFlow<String> = _keyword.asStateFlow()

    /**
     * Same source as `currentUser`, but it stops 5 s after the last collector leaves; only
     * `roomPackageItems` reads it.
     */
    private val userInfoState: StateFlow<UserInfo> = userManager.userInfoFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserInfo())

    // 当前用户
    val currentUser: StateFlow<UserInfo> = userManager.userInfoFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserInfo())

    // 当前用户 id（刷新时写入）
    val _appAccountId = MutableStateFlow("")

    // 房间包裹
    val _roomMembers = MutableStateFlow<List<RoomMemberPackageInfo>>(emptyList())
    val roomMembers: StateFlow<List<RoomMemberPackageInfo>> = _roomMembers.asStateFlow()

    // 错误消息
    val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    /**
     * No code here writes it; it is simply exposed for others to set and observe.
     */
    val warnMessage = MutableStateFlow<String?>(null)

    /**
     * A default `Channel()` has no buffer, so `trySend` only delivers when a collector is already
     * suspended in receive; otherwise the message is dropped rather than queued.
     */
    val eventChannel = Channel<String>()
    val events: Flow<String> = eventChannel.receiveAsFlow()

    /**
     * Feeds both the non-ALL filter and room grouping; an id in this set or equal to
     * `_selectedPackageId` passes the filter.
     */
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())

    // 小区状态
    val inRoomState: StateFlow<Boolean> = _inRoom

    // 聚合类型
    val aggregateType: StateFlow<String> = userManager.aggregateSettings.map { it.second }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = "address"
        )

    /**
     * Until someone collects, this reads `false`, whatever the real login state.
     */
    val loggedIn: StateFlow<Boolean> = userManager.loginStateFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    // 最小刷新间隔（毫秒）
    var lastRefreshTime: Long = 0
    /**
     * With the last refresh at 100_000 ms, a call at 120_000 is 20_000 ms later, below this value,
     * so it is skipped unless forced.
     */
    val refreshIntervalMillis: Long = 30_000

    // 原始包裹（数据库）
    val packageInfos: StateFlow<List<PackageInfo>> = packageDao.getAllPackagesFlow()
        .map { entities -> entities.map { it.toPackageInfo() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 本地包裹中出现过的快递公司
    val courierCompanies = packageInfos
        .map { infos -> infos.map { it.courierCompany }.distinct() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 过滤、排序、选中结果
    val filteredPackages: StateFlow<List<PackageInfo>> = combine(
        packageInfos, _filterState, _sortOrder, _selectedPackageId, selectedIds
    ) { infos, filter, sort, selectedId, selectedIds ->

        val filtered = if (filter == PackageFilter.ALL) {
            infos
        } else {
            // With an empty set and a null selected id, every package is dropped.
            infos.filter { it.id == selectedId || selectedIds.contains(it.id) }
        }

        if (sort == SortOrder.TIME_DESC) {
            // Kotlin orders null keys before all dates, so packages whose time is missing or
            // unparseable end up last here and first in the ascending branch.
            filtered.sortedByDescending { pkg -> pkg.arrivalTime?.let { t -> parseDate(t) } }
        } else {
            filtered.sortedBy { pkg -> pkg.arrivalTime?.let { t -> parseDate(t) } }
        }

    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Collects the DAO flow separately from `packageInfos`, so the count is logged for as long as
     * the ViewModel lives, even when nothing observes the lists.
     */
    init {
        viewModelScope.launch {
            packageDao.getAllPackagesFlow().collect { entities ->
                val packageNum = entities.size
                Log.d("SamplePackageVM", "包裹数据更新: $packageNum 条包裹")
            }
        }
    }

    init {
        viewModelScope.launch {
            // 房间包裹缓存决定多人/单人模式
            PendingCollector(this@PendingViewModel)()
        }
    }

    init {
        viewModelScope.launch {
            // A `StateFlow` replays its current value first and skips repeats, so the initial
            // `false` triggers nothing and only each change to true starts a fetch.
            _inRoom.collect { isInRoom ->
                if (isInRoom) fetchRoomPackages()
            }
        }
    }

    /**
     * In room mode, a package stays only if its `pickupAddress` is exactly the aggregate setting
     * string, which is "address" until the setting arrives.
     */
    val displayedPackages: StateFlow<List<PackageInfo>> = combine(
        filteredPackages,
        inRoomState,
        aggregateType
    ) { packages, inRoom, aggregateType ->
        if (inRoom) packages.filter { it.pickupAddress == aggregateType } else packages
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 房间包裹（按成员分组、排序后）
    val roomPackageItems: StateFlow<List<MemberPackageGroup>> = combine(
        _roomMembers, _sortOrder, selectedIds, userInfoState
    ) { members, sort, selectedIds, user ->
        PackageGroupBuilder(members, sort, selectedIds, user, this).build()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // --- 操作函数 ---

    fun copyPickupCode(code: String) {
        // Only emits a confirmation event; this method does not touch the clipboard.
        eventChannel.trySend("取件码已复制")
    }

    fun pickUpPackage(packageId: String) {
        viewModelScope.launch {
            // `currentUser` is shared eagerly, so `.value` is already current here; an empty
            // account id ends the call without any message.
            val currentUserId = currentUser.value.appAccountId.ifEmpty { null } ?: return@launch
            // Checking visibility before marking means a package hidden from this user is never
            // marked.
            if (!roomPackageCache.isVisibleTo(packageId, currentUserId)) {
                eventChannel.trySend("该包裹不可被当前用户取件")
                return@launch
            }
            // Only reached after the visibility check passes for this exact user id.
            MarkTakenAction(this@PendingViewModel, packageId)
        }
    }

    fun refreshWithInterval(force: Boolean = false, showLoading: Boolean = false) {
        viewModelScope.launch {
            val now = System.currentTimeMillis()

            // `force` bypasses the 30-second window; without it, two taps in quick succession send
            // one request.
            if (!force && now - lastRefreshTime < refreshIntervalMillis) {
                Log.d("PackageVM", "距离上次刷新不足 30 秒，本次刷新已跳过")
                return@launch
            }

            // The timestamp is stored before the request runs, so a refresh that fails still
            // starts the waiting period.
            lastRefreshTime = now

            // `showLoading` chooses the full-screen loading flag instead of the pull-to-refresh
            // flag; the same flag is reset at the end.
            val progress = if (showLoading) _loading else _refreshing
            progress.value = true
            _errorMessage.value = null

            // Room mode ignores the boolean that `fetchRoomPackages` returns, and its errors go to
            // the event channel, not `_errorMessage`.
            if (_inRoom.value) {
                fetchRoomPackages()
            } else {
                when (val result = packageRepository.syncPackages()) {
                    is Resource.Error -> _errorMessage.value = result.message
                    else -> Unit
                }
            }

            // Nothing here catches an exception from a fetch, so a throwing call leaves this flag
            // set to true.
            progress.value = false
        }
    }

    // --- 核心业务逻辑 ---

    /**
     * 拉取房间包裹；失败时确认是否仍在房间，已不在则切回单人模式。
     * 返回 false 表示已退出房间模式。
     */
    suspend fun fetchRoomPackages(): Boolean {
        // `Loading` counts as still in room, and so does a failed membership check, which also
        // yields false for `stillInRoom` only when it is not a success.
        return when (val result = roomRepository.loadRoomPackages()) {
            is Resource.Success -> {
                Log.d("PendingViewModel", "获取房间包裹成功")
                true
            }
            is Resource.Error -> {
                val status = roomRepository.checkInRoom()
                // A membership check that itself fails is treated as having left the room.
                val stillInRoom = status is Resource.Success && status.data.inRoom
                if (!stillInRoom) {
                    // Clearing the flag, the member list and the cache together keeps single mode
                    // from showing stale room groups or visibility data.
                    _inRoom.value = false
                    _roomMembers.value = emptyList()
                    roomPackageCache.clear()
                    Log.d("PendingViewModel", "已不在房间，自动切换为单人模式")
                } else {
                    eventChannel.trySend(result.message ?: "获取房间包裹失败")
                }
                stillInRoom
            }
            is Resource.Loading -> true
        }
    }

    /**
     * Null sender and weight become "未知", so the UI always gets text for those two fields; the
     * rest are copied as they are.
     */
    fun PackageEntity.toPackageInfo(): PackageInfo {
        return PackageInfo(
            id = id,
            pickupCode = pickupCode,
            courierCompany = courierCompany,
            pickupAddress = pickupAddress,
            arrivalTime = arrivalTime,
            senderInfo = senderInfo ?: "未知",
            estimatedWeight = estimatedWeight ?: "未知",
            status = status,
            createdTime = createdTime,
            pickedUpTime = pickedUpTime,
            noteText = noteText,
            noteImage = noteImage,
            noteImageUrl = noteImageUrl,
            pickupUserId = pickupUserId,
            pickupUserDisplayName = pickupUserDisplayName,
            visibleUserIds = visibleUserIds
        )
    }

    /**
     * The `lazy` formatters are built on first parse; each `parse` locks its own instance, so
     * parses from different coroutines take turns on it.
     */
    companion object {
        // 依次尝试的日期格式；SimpleDateFormat 非线程安全，解析时需加锁
        private val DATE_FORMAT_PRIMARY by lazy {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        }
        private val DATE_FORMAT_SECONDARY by lazy {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        private val DATE_FORMAT_FALLBACK by lazy {
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        }

        @JvmStatic
        fun parseDate(dateStr: String): Date? {
            // Blank input returns null at once, and that is sorted like a missing time.
            if (dateStr.isBlank()) return null
            // The most specific pattern goes first, because `SimpleDateFormat.parse` reads only a
            // prefix: the date-only pattern would accept a full timestamp and drop its time.
            return try {
                synchronized(DATE_FORMAT_PRIMARY) {
                    DATE_FORMAT_PRIMARY.parse(dateStr)
                }
            } catch (_: Exception) {
                // Reached when the text has no time part, for example a dash-separated date alone;
                // the primary pattern throws, and this one parses it as midnight.
                try {
                    synchronized(DATE_FORMAT_SECONDARY) {
                        DATE_FORMAT_SECONDARY.parse(dateStr)
                    }
                } catch (_: Exception) {
                    // Handles slash-separated dates; text that matches none of the three patterns
                    // becomes null.
                    try {
                        synchronized(DATE_FORMAT_FALLBACK) {
                            DATE_FORMAT_FALLBACK.parse(dateStr)
                        }
                    } catch (_: Exception) {
                        null
                    }
                }
            }
        }
    }
}
