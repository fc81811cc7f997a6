/*
 * Holds the picked-up package screen's state. The DAO's picked-up rows are merged with
 * historyState, a periodically reloaded copy of every stored package, then filtered by status and
 * sorted by arrival time into allPackages. Room members' packages flow separately through
 * _roomPackages into search and grouping by member. init starts two endless loops on
 * viewModelScope: one polls room packages and in-room status every 30 seconds, the other reloads
 * local history, and both end when the scope is cancelled. refreshPackages, pickUpPackage,
 * refreshInBackground and ensureInRoom write the same room flows and message channel, and every
 * time sort goes through parseDate.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.repository.PackageRepository
import app.data.repository.RoomPackageCache
import app.data.repository.RoomPackageRepository
import app.ui.compose.DeletePackagesLambda
import app.ui.compose.FilterPeriod
import app.ui.compose.InRoomStatusLambda
import app.ui.compose.PickedCollectTask
import app.ui.compose.SyncPickedPackages
import app.ui.compose.PackageFilter
import app.ui.compose.SortOrder
import app.user.UserManager

/**
 * 已取包裹页面ViewModel
 * 处理包裹过滤、排序、房间包裹同步与代取
 */
@HiltViewModel
class PickedViewModel @Inject constructor(
    val packageRepository: PackageRepository,
    val roomRepository: RoomPackageRepository,
    val roomPackageCache: RoomPackageCache,
    val userManager: UserManager,
    val packageDao: PackageDao
) : ViewModel() {

    // 快递过滤器（已取/未取）
    private val _filter = MutableStateFlow(PackageFilter.PICKED_UP)
    val filter = _filter.asStateFlow()

    // 时间筛选
    val timeFilter = MutableStateFlow(FilterPeriod.ALL)

    // 排序方式
    private val _sortOrder = MutableStateFlow(SortOrder.TIME_DESC)
    val sortOrder = _sortOrder.asStateFlow()

    // 选中的快递
    private val _selectedPackageId = MutableStateFlow<String?>(null)
    /**
     * Exposed as the MutableStateFlow itself, so callers can write it. Each write re-runs
     * allPackages because it is one of that combine's inputs, though its value does not change the
     * result.
     */
    val selectedPackageId = _selectedPackageId

    // 快递列表
    private val _packages = MutableStateFlow<List<PackageEntity>>(emptyList())
    val packages = _packages.asStateFlow()

    // 加载状态
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    // 提示消息
    val messageChannel = Channel<String>()
    /**
     * Channel() with no capacity is a rendezvous channel. send suspends until a collector of
     * messages takes the value, so coroutines that send here pause until the UI collects.
     * receiveAsFlow hands each message to one collector only.
     */
    val messages = messageChannel.receiveAsFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    // 批量取件选中ID
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    // 多选模式
    val selectionMode = MutableStateFlow(false)
    // 处理中的包裹ID集合
    val pendingIdsState = MutableStateFlow<Set<String>>(emptySet())
    // 记录上次刷新时间，防止频繁刷新
    var lastRefreshMillis: Long = 0L

    // 房间状态
    val inRoomState = MutableStateFlow(false)
    val inRoom = inRoomState.asStateFlow()
    // 轮询间隔（毫秒）
    val refreshIntervalMillis = 30_000L

    // 搜索关键字
    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery
    // 房间包裹列表
    private val _roomPackages = MutableStateFlow<List<PackageEntity>>(emptyList())
    val roomPackages = _roomPackages.asStateFlow()
    // 房间成员及其包裹（来自房间缓存）
    val roomPackagesState = MutableStateFlow<List<RoomMemberPackageInfo>>(emptyList())
    // 当前用户 ID
    val currentUserId = MutableStateFlow<String?>(null)
    // 快递公司列表
    val packagesState = MutableStateFlow<List<String>>(emptyList())
    // 历史包裹列表
    val historyState = MutableStateFlow<List<PackageEntity>>(emptyList())

    // 用户信息
    private val userState = userManager.memberStateFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    
    private val addressState = userManager.tokenFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "address")
    
    private val roomMemberState = userManager.userIdFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    
    // 合并所有包裹，并过滤排序
    val allPackages = combine(
        combine(
            inRoomState,
            packageDao.getAllPackagesFlow()
                .map { localPackages -> localPackages.filter { it.status == PackageStatusType.PICKED_UP } }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList()),
            historyState,
        ) { isInRoom, localPackages, historyPackages ->
            if (isInRoom) {
                (localPackages + historyPackages).distinctBy { it.id }
            } else {
                (localPackages + historyPackages).distinctBy { it.id }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList()),
        _filter,
        _sortOrder,
        _selectedPackageId,
        pendingIdsState,
    ) { packages, filter, sortOrder, _, _ ->
        val filteredPackages = when (filter) {
            // packages is the DAO's PICKED_UP rows followed by historyState, with duplicates
            // dropped by id. The first copy is kept, so a DAO row wins over the history copy of
            // the same package, and PENDING can only match entries that came from historyState.
            PackageFilter.PENDING -> packages.filter { it.status == PackageStatusType.PENDING }
            PackageFilter.PICKED_UP -> packages.filter { it.status == PackageStatusType.PICKED_UP }
            PackageFilter.ALL -> packages
        }
        
        // parseDate returns null for blank or unparseable times, and Kotlin's sort treats null as
        // smallest. TIME_DESC therefore puts such packages last and TIME_ASC puts them first. The
        // sort is stable, so equal times keep their merged order.
        val sortedPackages = when (sortOrder) {
            SortOrder.TIME_DESC -> filteredPackages.sortedByDescending { parseDate(it.arrivalTime) }
            SortOrder.TIME_ASC -> filteredPackages.sortedBy { parseDate(it.arrivalTime) }
        }
        
        sortedPackages
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 轮询房间包裹与本地历史包裹
    init {
        // 读取当前用户与房间状态，并同步包裹
        viewModelScope.launch(block = InRoomStatusLambda(this))
        // 跟随房间包裹缓存
        viewModelScope.launch { PickedCollectTask(this@PickedViewModel) }
        // 轮询房间包裹列表
        viewModelScope.launch {
            // 初始化时获取房间状态
            ensureInRoom()
            
            // Loops until viewModelScope is cancelled, which delay observes. ensureInRoom runs
            // once before the first pass and may already clear room state.
            while (true) {
                try {
                    // 即使不在房间也尝试获取房间包裹列表，但如果失败也不影响本地快递功能
                    try {
                        // Success replaces the room list with every member's packages flattened in
                        // member order and marks the user as in the room. Any other result falls
                        // through to the room-info check.
                        val res = roomRepository.loadRoomPackages()
                        if (res is Resource.Success) {
                            val memberInfos = res.data.members ?: emptyList()
                            val packages = memberInfos.flatMap { member ->
                                toPackageEntities(member)
                            }
                            _roomPackages.value = packages
                            // 更新房间状态
                            inRoomState.value = true
                            Log.d("PickedViewModel", "定时更新房间包裹成功: ${packages.size}个包裹")
                        } else {
                            // 如果获取房间包裹失败，尝试从房间信息端点获取状态
                            val roomInfoRes = withContext(Dispatchers.IO) {
                                // checkInRoom runs on Dispatchers.IO. If it fails as well,
                                // inRoomState and the room list keep their previous values.
                                roomRepository.checkInRoom()
                            }
                            if (roomInfoRes is Resource.Success) {
                                val isInRoom = roomInfoRes.data.inRoom
                                inRoomState.value = isInRoom
                                // Only an explicit not-in-room answer clears the list and
                                // roomPackageCache. Being in the room with a failed package load
                                // leaves the last list in place.
                                if (!isInRoom) {
                                    // 如果不在房间，清空房间包裹列表
                                    _roomPackages.value = emptyList()
                                    // 清除房间信息缓存
                                    roomPackageCache.clear()
                                    Log.d("PickedViewModel", "用户已退出房间，清空房间包裹列表")
                                } else {
                                    Log.d("PickedViewModel", "用户在房间中，但获取房间包裹失败")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from either repository call are logged here and the loop goes
                        // on to the delay, so one failed pass does not stop polling.
                        Log.e("PickedViewModel", "定时更新房间包裹失败: ${e.message}", e)
                    }
                } catch (e: Exception) {
                    Log.e("PickedViewModel", "定时更新房间包裹异常: ${e.message}", e)
                }
                // The pause comes after each pass, so passes start about 30 seconds plus the
                // pass's own duration apart.
                delay(refreshIntervalMillis)
            }
        }
        
        // 轮询本地历史包裹
        viewModelScope.launch {
            while (true) {
                try {
                    // Reloads every stored package, not only picked-up ones, on Dispatchers.IO. A
                    // failure keeps the previous historyState.
                    historyState.value = withContext(Dispatchers.IO) { packageDao.getAllPackages() }
                } catch (e: Exception) {
                    Log.e("PickedViewModel", "刷新本地历史失败: ${e.message}")
                }
                delay(refreshIntervalMillis)
            }
        }
    }

    // 最终的UI状态
    val uiState = combine(
        allPackages,
        userState,
        addressState
    ) { packages, isAdmin, address ->
        packages
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 按成员分组的房间包裹
    private val groupedPackages = combine(
        _roomPackages,
        _sortOrder,
        _searchQuery
    ) { roomPackages, sortOrder, searchQuery ->
        val searchedPackages = if (searchQuery.isBlank()) {
            // A blank query (empty or whitespace only) keeps all room packages. Otherwise a
            // package matches when its sender, pickup code, address or courier contains the query,
            // ignoring case.
            roomPackages
        } else {
            roomPackages.filter { pkg ->
                pkg.senderInfo.contains(searchQuery, ignoreCase = true) ||
                pkg.pickupCode.contains(searchQuery, ignoreCase = true) ||
                pkg.pickupAddress.contains(searchQuery, ignoreCase = true) ||
                pkg.courierCompany.contains(searchQuery, ignoreCase = true)
            }
        }

        val sortedPackages = when (sortOrder) {
            SortOrder.TIME_DESC -> searchedPackages.sortedByDescending { parseDate(it.arrivalTime) }
            SortOrder.TIME_ASC -> searchedPackages.sortedBy { parseDate(it.arrivalTime) }
        }

        // groupBy keeps groups in order of first appearance, so after a TIME_DESC sort the member
        // with the newest package comes first and each member's list stays sorted. Packages with
        // no display name share the 未知成员 group, and the result is a list of name-to-packages
        // pairs.
        sortedPackages
            .groupBy { pkg -> pkg.pickupUserDisplayName ?: "未知成员" }
            .toList()
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

        // 静默全量刷新：尝试拉房间，失败也拉本地
        fun refreshInBackground() {
            // A thrown exception or a non-Success result from the remote load leaves room state
            // untouched, and the local history reload below still runs.
            viewModelScope.launch {
                // try Remote
                runCatching { roomRepository.loadRoomPackages() }
                    .onSuccess { res ->
                        if (res is Resource.Success) {
                            val ents = (res.data.members ?: emptyList()).flatMap { toPackageEntities(it) }
                            _roomPackages.value = ents
                            inRoomState.value = true
                        }
                    }
                // always Local
                historyState.value = withContext(Dispatchers.IO) { packageDao.getAllPackages() }
            }
        }

        // 将 RoomMemberPackageInfo 转换为 PackageEntity 列表
        fun toPackageEntities(member: RoomMemberPackageInfo): List<PackageEntity> {
            // A null member.packages gives an empty list. Number ids become whole-number strings,
            // so 12 and 12.0 both give "12"; other ids use toString, and a missing id gives an
            // empty string. Status 0 maps to PENDING and any other value to PICKED_UP. Each
            // package's own pickup user id and display name win over the member's, while ownerId
            // is always the member's appAccountId.
            return member.packages?.map { p ->
                PackageEntity(
                    // 统一将 id 转为 String
                    id = (p.id ?: "").let { idVal ->
                        when (idVal) {
                            is Number -> idVal.toLong().toString()
                            else -> idVal?.toString() ?: ""
                        }
                    },
                    pickupCode       = p.pickupCode ?: "",
                    courierCompany   = p.courierCompany ?: "",
                    pickupAddress    = p.pickupAddress ?: "",
                    arrivalTime      = p.arrivalTime ?: "",
                    senderInfo       = p.senderInfo ?: "未知",
                    estimatedWeight  = p.estimatedWeight ?: "未知",
                    status           = if (p.status == 0) PackageStatusType.PENDING else PackageStatusType.PICKED_UP,
                    createdTime      = p.createdTime ?: "",
                    pickedUpTime     = p.pickedUpTime,
                    noteText         = p.noteText,
                    noteImage         = p.noteImage,
                    noteImageUrl= p.noteImageUrl,
                    pickupUserId     = p.pickupUserId ?: member.appAccountId,
                    pickupUserDisplayName = p.pickupUserDisplayName ?: member.displayName,
                    visibleUserIds   = p.visibleUserIds,
                    ownerId          = member.appAccountId
                )
            } ?: emptyList()
        }

    // 设置过滤器
    fun setFilter(newFilter: PackageFilter) {
        // The overload taking a PackageFilter changes the status filter that allPackages reads.
        _filter.value = newFilter
    }

    /**
     * The overload taking a FilterPeriod only sets timeFilter.
     */
    fun setFilter(period: FilterPeriod) {
        timeFilter.value = period
    }

    // 同步包裹列表
    fun refresh() {
        // Returns at once; SyncPickedPackages runs in its own coroutine on viewModelScope.
        viewModelScope.launch { SyncPickedPackages() }
    }

    // 加载本地已取包裹
    fun loadRecentCollectedPackages() {
        viewModelScope.launch {
            // Same DAO read as the history polling loop, run once on demand so the list updates
            // without waiting up to 30 seconds.
            historyState.value = withContext(Dispatchers.IO) { packageDao.getAllPackages() }
        }
    }

    // 批量删除（组团中仅删除自己的包裹）
    suspend fun deletePackages(packageIds: List<String>) {
        // Copies the ids into an ArrayList before handing them, with this ViewModel, to
        // DeletePackagesLambda. Suspends until the lambda finishes.
        DeletePackagesLambda(this, ArrayList(packageIds)).invoke()
    }

    // 同步快递数据
    fun refreshPackages() {
        viewModelScope.launch {
            // loadingState stays true until the finally block, which runs on success, error or
            // exception. Because send suspends on the rendezvous channel, an error message must be
            // collected before loading clears.
            loadingState.value = true
            try {
                val roomResult = roomRepository.loadRoomPackages()
                if (roomResult is Resource.Success) {
                    val packages     = roomResult.data.members.orEmpty()
                    val roomEntities = packages.flatMap { toPackageEntities(it) }
                    // A successful load is written both through packageRepository and to
                    // _roomPackages. Unlike the polling loop, this path does not touch
                    // inRoomState.
                    packageRepository.updateRoomPackages(roomEntities)
                    _roomPackages.value = roomEntities
                } else if (roomResult is Resource.Error) {
                    messageChannel.send("获取房间包裹失败: ${roomResult.message}")
                }
            } catch (e: Exception) {
                messageChannel.send("同步失败: ${e.message}")
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * 单个快递的代取操作
     */
    fun pickUpPackage(packageId: String) {
        viewModelScope.launch {
            loadingState.value = true
            // Any exception from markAsPickedUp becomes a Resource.Error, so the when below
            // handles every outcome before loadingState is reset.
            val resource = try {
                packageRepository.markAsPickedUp(packageId)
            } catch (e: Exception) {
                Log.e("PickupVM", "pickUp error", e)
                Resource.Error("网络异常: ${e.message}")
            }

            when (resource) {
                is Resource.Loading -> { }
                is Resource.Success -> {
                    // 更新内存和本地缓存列表
                    _roomPackages.value = _roomPackages.value.filterNot { it.id.toString() == packageId }
                    // The picked package is removed from the room list at once, then
                    // refreshInBackground reloads room and history data from their sources.
                    refreshInBackground()
                    messageChannel.send("已代取快递")
                }
                is Resource.Error -> {
                    messageChannel.send(resource.message ?: "代取失败")
                }
            }
            // Runs after the message send, which suspends until collected, so loading remains true
            // until the UI takes the message.
            loadingState.value = false
        }
    }
    
    // 获取房间状态，返回是否仍在房间中
    suspend fun ensureInRoom(): Boolean {
        // Success and Loading both count as being in the room, and neither stores the returned
        // packages. Only an Error triggers the room-info check.
        val roomPackagesResult = roomRepository.loadRoomPackages()
        return when (roomPackagesResult) {
            is Resource.Success -> {
                Log.d("PickedViewModel", "获取房间已取包裹成功")
                true
            }
            is Resource.Error -> {
                // 如果获取房间包裹失败，尝试从房间信息端点获取状态
                val roomInfoRes = roomRepository.checkInRoom()
                // A failed checkInRoom counts as not in the room, so the user drops to single mode
                // and the room list and cache are cleared.
                val isInRoom = roomInfoRes is Resource.Success && roomInfoRes.data.inRoom
                if (!isInRoom) {
                    // 如果不在房间，清空房间包裹列表并切换模式
                    inRoomState.value = false
                    _roomPackages.value = emptyList()
                    // 清除房间信息缓存
                    roomPackageCache.clear()
                    Log.d("PickedViewModel", "已不在房间，自动切换为单人模式")
                } else {
                    // trySend does not suspend. On this rendezvous channel the message is
                    // delivered only if a collector is already waiting.
                    messageChannel.trySend(roomPackagesResult.message ?: "获取房间包裹失败")
                }
                isInRoom
            }
            is Resource.Loading -> true
        }
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable parse state, so each lazily created shared instance is
         * locked with synchronized while parsing.
         */
        private val dateTimeFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
        private val isoDateTimeFormat by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()) }
        private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

        // 依次尝试三种格式解析时间，均失败时返回 null
        @JvmStatic
        fun parseDate(s: String): Date? {
            // Formats are tried from most to least specific. A value with a space between date and
            // time matches the first; one with a 'T' fails the first at that character and matches
            // the second; a bare date falls through to the third. Anything else gives null.
            if (s.isBlank()) return null
            return try {
                synchronized(dateTimeFormat) { dateTimeFormat.parse(s) }
            } catch (e: Exception) {
                try {
                    synchronized(isoDateTimeFormat) { isoDateTimeFormat.parse(s) }
                } catch (e1: Exception) {
                    try {
                        synchronized(dateFormat) { dateFormat.parse(s) }
                    } catch (e2: Exception) {
                        null
                    }
                }
            }
        }
    }
}
