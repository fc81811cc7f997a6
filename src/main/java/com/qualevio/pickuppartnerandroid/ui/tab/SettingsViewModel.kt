/*
 * Holds the settings screen's state as one MutableStateFlow per setting, each exposed read-only.
 * Getter aliases hand the same mutable flows to the screen and its actions so they can write them.
 * The init block loads the user's info, the common pickup stations and the switch settings once.
 * It also keeps the auto-upload and theme settings in step by collecting UserManager flows for the
 * ViewModel's lifetime, and loaded common stations are pushed to SmsParser by station name.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.PickupStationRepository
import app.data.repository.RemoteDataSource
import app.data.repository.RoomPackageRepository
import app.sms.ApplicationContextHolder
import app.sms.SmsUploadManager
import app.ui.compose.SettingsThemeLoader
import app.ui.compose.ThemeMode
import app.user.UserManager

/**
 * 设置页面ViewModel
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val userManager: UserManager,
    val userRepository: RemoteDataSource,
    val roomRepository: RoomPackageRepository,
    val apiService: ApiService,
    private val smsReader: ApplicationContextHolder,
    private val smsUploadManager: SmsUploadManager,
    val commonPickupStationRepository: PickupStationRepository
) : ViewModel() {

    // 用户信息
    val _userInfo = MutableStateFlow(UserInfo())
    /**
     * Replaced only by a successful fetch with non-null data in init; until then it holds a
     * default UserInfo().
     */
    val userInfo = _userInfo.asStateFlow()

    /**
     * Passed straight through from UserManager, with no local copy kept.
     */
    val avatarVersion = userManager.avatarVersionFlow

    // 通知开关
    private val _notificationsEnabled = MutableStateFlow(false)
    val notifications = _notificationsEnabled.asStateFlow()

    // 同步中状态
    private val _syncing = MutableStateFlow(false)
    val syncing = _syncing.asStateFlow()

    // 上次同步时间
    private val _lastSyncTime = MutableStateFlow<String?>(null)
    val lastSyncTime = _lastSyncTime.asStateFlow()

    // 自动上传短信
    private val _autoUploadEnabled = MutableStateFlow(false)
    val autoUploadEnabled = _autoUploadEnabled.asStateFlow()

    // 短信同步开关
    val smsSyncEnabled = MutableStateFlow(false).asStateFlow()

    // 同步结果消息
    val _syncMessage = MutableStateFlow<String?>(null)
    val syncMessage = _syncMessage.asStateFlow()

    // 历史记录
    private val _history = MutableStateFlow<List<PackageEntity>>(emptyList())
    val history = _history.asStateFlow()

    // 生物识别
    private val _biometricEnabled = MutableStateFlow(false)
    val biometricEnabled = _biometricEnabled.asStateFlow()

    // PIN码
    private val _pin = MutableStateFlow<String?>(null)
    val pin = _pin.asStateFlow()

    // 头像
    private val _avatar = MutableStateFlow<String?>(null)
    val avatar = _avatar.asStateFlow()

    // 最近驿站
    private val _recentStations = MutableStateFlow<List<String>>(emptyList())
    val recentStations = _recentStations.asStateFlow()

    // 暗黑模式
    private val _darkMode = MutableStateFlow(false)
    val darkMode = _darkMode.asStateFlow()

    // 邮箱
    private val _email = MutableStateFlow<String?>(null)
    val email = _email.asStateFlow()

    // 主题模式
    private val _themeMode = MutableStateFlow<ThemeMode>(ThemeMode.SYSTEM)
    val themeMode = _themeMode.asStateFlow()

    // 剪切板侦测
    private val _clipboardDetectionEnabled = MutableStateFlow(false)
    val clipboardDetectionEnabled = _clipboardDetectionEnabled.asStateFlow()

    // 首页悬浮按钮
    private val _floatingButtonShown = MutableStateFlow(false)
    val floatingButtonShown = _floatingButtonShown.asStateFlow()

    // 聚合显示
    private val _aggregateDisplayEnabled = MutableStateFlow(false)
    val aggregateDisplayEnabled = _aggregateDisplayEnabled.asStateFlow()

    // 聚合类型
    private val _aggregateType = MutableStateFlow("address")
    val aggregateType = _aggregateType.asStateFlow()

    // 自动检查更新
    private val _autoCheck = MutableStateFlow(false)
    val autoCheck = _autoCheck.asStateFlow()


    // 车站列表
    private val _stationList = MutableStateFlow<List<String>>(emptyList())
    val stationList = _stationList.asStateFlow()

    // 常用取件点列表
    private val _commonStations = MutableStateFlow<List<CommonPickupStation>>(emptyList())
    val commonStations = _commonStations.asStateFlow()



    // 缓存启用状态
    private val _cacheEnabled = MutableStateFlow(false)
    val cacheEnabled = _cacheEnabled.asStateFlow()

    // 启动自动同步
    private val _syncOnStart = MutableStateFlow(false)
    val syncOnStart = _syncOnStart.asStateFlow()

    // 错误状态
    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    // 消息状态
    val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    // 加载中状态
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    // 成功状态
    private val _successState = MutableStateFlow(false)
    val success = _successState.asStateFlow()

    // 调试模式状态
    private val _debugState = MutableStateFlow(false)
    val debugMode = _debugState.asStateFlow()

    // 短信同步进度
    val smsSyncStatus = MutableStateFlow("").asStateFlow()
    val smsSyncProgress = MutableStateFlow(0).asStateFlow()
    val smsSyncTotal = MutableStateFlow(0).asStateFlow()

    // ===== States the screen and its actions read and write =====
    val userInfoState get() = _userInfo
    /**
     * Like each getter alias in this group, this returns the same MutableStateFlow that backs the
     * read-only property of the matching name. Writes here are therefore what themeMode emits, and
     * the darkModeSettings collector in init can overwrite them.
     */
    val themeModeState get() = _themeMode
    val syncingState get() = _syncing                 // 昵称/头像请求进行中
    val accountMessageState = MutableStateFlow<String?>(null)  // 账户与开关的提示消息
    val messageState get() = _message
    val errorState get() = _error
    val loadingState get() = _loading
    val successState get() = _successState
    val syncOnStartState get() = _syncOnStart
    val isLoadingState = MutableStateFlow(false)
    val lastSyncTimeState get() = _lastSyncTime
    val _pendingSyncMessage = MutableStateFlow<String?>(null)
    /**
     * Despite its underscore name, this is an alias of _debugState, so writes reach debugMode.
     */
    val _debugEnabled get() = _debugState
    val _consentGranted = MutableStateFlow(false)
    val _background = MutableStateFlow(false)
    val clipboardDetectionState get() = _clipboardDetectionEnabled
    val floatingButtonState get() = _floatingButtonShown
    val aggregateDisplayState get() = _aggregateDisplayEnabled
    val aggregateTypeState get() = _aggregateType
    val compactModeState = MutableStateFlow(false)
    /**
     * Same flow that the autoUploadSmsFlow collector in init and setAutoRecognizeEnabled write, so
     * it shows whichever wrote last.
     */
    val autoRecognizeState get() = _autoUploadEnabled // 短信自动识别
    val pinState get() = _pin
    val emailState get() = _email
    /**
     * Backed by _avatar, so writes also appear in avatar.
     */
    val avatarState get() = _avatar                   // 会员支付提示
    val darkModeState get() = _darkMode               // 会员支付进行中
    val commonStationsState get() = _commonStations
    val isCommonStationsLoading = MutableStateFlow(false)
    val roomMembersState = MutableStateFlow<List<RoomMember>>(emptyList())  // 房间内已通过的成员
    val membershipPlans = MutableStateFlow<List<PaymentPlan>>(emptyList())
    val membershipPlansError = MutableStateFlow(false)
    val paymentBusinesses = MutableStateFlow<List<PaymentBusiness>?>(null)
    val donationError = MutableStateFlow<String?>(null)   // 打赏项目加载失败提示
    val _creating = MutableStateFlow(false)
    val appVersion = MutableStateFlow<String?>(null)

    /** 开关短信自动识别（auto_sync_sms，SmsReceiveTask 读取） */
    suspend fun setAutoRecognizeEnabled(enabled: Boolean) {
        // UserManager is updated first and the local flow only after it returns, so if the store
        // throws, the switch keeps its old value.
        userManager.setAutoSyncSms(enabled)
        _autoUploadEnabled.value = enabled
    }

    init {
        // 加载用户信息
        viewModelScope.launch {
            // Uses the stored app account id. An Error or null data leaves the default UserInfo in
            // place.
            val response = userRepository.fetchInfo(userManager.getAppAccountId())
            if (response is Resource.Success && response.data != null) {
                _userInfo.value = response.data
            }
        }

        // 加载设置信息
        viewModelScope.launch {
            // collect does not return while the flow is active, so this coroutine lives as long as
            // viewModelScope and copies every stored change into the switch.
            userManager.autoUploadSmsFlow.collect { enabled ->
                _autoUploadEnabled.value = enabled
            }
        }

        // 加载常用取件点列表
        viewModelScope.launch {
            // Any non-Success result becomes an empty list, so a failed load also clears the
            // stations pushed to the parser.
            val stations = commonPickupStationRepository.getCommonStations().let { if (it is Resource.Success) it.data else emptyList() }
            // Set before the push below because pushCommonStationsToParser reads
            // _commonStations.value at call time.
            _commonStations.value = stations

            // 同步常用取件点到解析器
            pushCommonStationsToParser()
        }

        // 加载各项开关（剪切板侦测、悬浮按钮、聚合显示/类型、紧凑模式）
        viewModelScope.launch { SettingsThemeLoader(this@SettingsViewModel).load() }

        // 加载主题模式
        viewModelScope.launch {
            // Each stored dark-mode value is mapped through ThemeMode.fromValue, overwriting
            // whatever was written through themeModeState.
            userManager.darkModeSettings.collect { mode ->
                _themeMode.value = ThemeMode.fromValue(mode)
            }
        }
    }

    /**
     * 更新短信解析器的常用取件点
     */
    fun pushCommonStationsToParser() {
        // Takes a snapshot of the current station names only. Later changes to _commonStations
        // reach SmsParser only when this is called again.
        val stationNames = _commonStations.value.map { it.stationName }
        SmsParser.setCommonStations(stationNames)
    }
}
