/*
 * Reads the clipboard on request and reports what it finds through the shared events flow.
 * detectIfEnabled runs on a background scope: it checks the user setting, waits briefly, refreshes
 * common station names into SmsParser, reads the first clip item and skips text it has already
 * seen. Text of 10–25 letters or digits is reported as a waybill; other text is parsed into pickup
 * codes, and each code is checked against the DAO before a Detected or ShowToast event is sent.
 * confirmAdd takes a Detected result, saves its new packages through the repository and emits
 * PackagesAdded. lastClipboardContent is guarded by synchronized, and processedWaybills is a
 * concurrent set.
 */
package com.qualevio.pickuppartnerandroid.data.clipboard

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.data.repository.PackageRepository
import app.data.repository.PickupStationRepository
import app.user.UserManager

/**
 * 剪贴板检测管理器
 *
 * 职责：
 * - 检查是否开启了剪贴板检测设置
 * - 检测剪贴板并解析取件码
 * - 处理剪贴板内容去重
 */
class ClipboardDetectionManager(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
    private val packageDao: PackageDao,
    private val packageRepository: PackageRepository,
    private val commonPickupStationRepository: PickupStationRepository
) {

    /**
     * isWaybillNumber trims before matching, so "  AB12345678  " matches with 10 characters. Nine
     * or 26 characters, or any inner space or dash, fail.
     */
    companion object {
        private const val TAG = "ClipboardDetection"

        /**
         * 运单号正则：10-25 位英文字母或数字
         */
        private val WAYBILL_REGEX = """^[A-Za-z0-9]{10,25}$""".toRegex()

        /**
         * 判断剪贴板内容是否为纯运单号
         *
         * @param content 剪贴板文本内容
         * @return true 表示内容是运单号
         */
        fun isWaybillNumber(content: String): Boolean =
            WAYBILL_REGEX.matches(content.trim())
    }

    /**
     * SupervisorJob keeps one failed detection or save coroutine from cancelling the scope, so
     * later calls still launch.
     */
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * With no replay and a 64-slot extra buffer, tryEmit does not suspend while collectors lag by
     * up to 64 events. Events emitted while nobody is collecting are dropped.
     */
    private val _events = MutableSharedFlow<ClipboardDetectionEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<ClipboardDetectionEvent> = _events.asSharedFlow()

    /** 最近一次检测到的剪贴板内容，避免重复处理 */
    private var lastClipboardContent: String? = null

    /** 常用地址缓存，避免每次剪贴板检测都重新加载 */
    private var cachedCommonStations: List<String> = emptyList()
    /**
     * Time of the last successful load in epoch milliseconds. A value of 0 together with the empty
     * cache forces a load on the first call.
     */
    private var lastCommonStationsLoadTime: Long = 0

    /** 常用地址缓存有效期：5 分钟 */
    private val COMMON_STATIONS_CACHE_MILLIS = 5 * 60 * 1000L

    /** 已处理的运单号集合，用于去重 */
    private val processedWaybills: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()

    /**
     * 延迟检测时间（毫秒）
     */
    private val DETECT_DELAY_MILLIS = 200L

    /**
     * 加载常用地址并设置到 SmsParser 中
     *
     * 带缓存机制，5 分钟内重复调用直接使用缓存。
     */
    private suspend fun loadCommonStationsIfNeeded() {
        val now = System.currentTimeMillis()
        // Cached names are reused only if the list is non-empty and less than 5 minutes old. For
        // example, a load at 0 ms is reused at 299 999 ms and reloaded at 300 000 ms. An empty
        // successful result keeps the cache empty, so every later call fetches again.
        if (cachedCommonStations.isNotEmpty() && (now - lastCommonStationsLoadTime) < COMMON_STATIONS_CACHE_MILLIS) {
            // 缓存有效，直接设置到 SmsParser
            SmsParser.setCommonStations(cachedCommonStations)
            return
        }

        // A non-Success result or an exception leaves the old cache and the parser's stations
        // unchanged, and detection goes on either way.
        try {
            val result = commonPickupStationRepository.getCommonStations()
            if (result is Resource.Success) {
                val stationNames = result.data.map { it.stationName }
                cachedCommonStations = stationNames
                lastCommonStationsLoadTime = now
                SmsParser.setCommonStations(stationNames)
                Log.d(TAG, "常用地址已加载: ${stationNames.size} 个")
            }
        } catch (e: Exception) {
            Log.w(TAG, "加载常用地址失败: ${e.message}")
        }
    }

    /**
     * 读取剪贴板文本内容
     *
     * @return 剪贴板文本，无文本/非文本返回 null
     */
    private fun readClipboardContent(): String? {
        // Only item 0 is read. Its text is trimmed and blank text becomes null, so callers never
        // get whitespace-only content.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        val item = clip.getItemAt(0)
        val text = item.text?.toString()?.trim()
        return text?.ifBlank { null }
    }

    /**
     * 将 SmsParseResult 转换为 PackageInfo
     *
     * 仅填充核心字段，其他字段设为默认值。
     */
    private fun toPackageInfo(parseResult: SmsParseResult): PackageInfo {
        // createdTime and arrivalTime share one ISO offset timestamp. The id joins the current
        // milliseconds with an unpadded random 0–9999 suffix, so time 123 and suffix 42 give
        // "12342".
        val now = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(ZonedDateTime.now())
        return PackageInfo(
            id = "${System.currentTimeMillis()}${(0..9999).random()}",
            pickupCode = parseResult.pickupCode,
            courierCompany = parseResult.courierCompany.ifBlank { "未知快递" },
            pickupAddress = parseResult.pickupAddress,
            status = PackageStatusType.PENDING,
            createdTime = now,
            arrivalTime = now
        )
    }

    /**
     * 确认添加检测到的新取件码
     *
     * @param result 检测结果
     * @param onComplete 完成回调，传递提示消息
     */
    fun confirmAdd(
        result: ClipboardDetectionResult,
        onComplete: ((String) -> Unit)? = null
    ) {
        // Runs on Dispatchers.Default, so onComplete is called off the main thread.
        managerScope.launch {
            val newPackages = result.newPackages
            if (newPackages.isEmpty()) {
                onComplete?.invoke("没有需要添加的取件码")
                return@launch
            }

            val packages = newPackages.map { toPackageInfo(it) }
            val saveResult = packageRepository.saveLocalPackages(packages)
            // A Loading result calls neither the callback nor an event.
            when (saveResult) {
                is Resource.Success -> {
                    _events.tryEmit(
                        ClipboardDetectionEvent.PackagesAdded(newPackages.size)
                    )
                    onComplete?.invoke("已添加 ${newPackages.size} 个取件码")
                }
                is Resource.Error -> {
                    onComplete?.invoke(saveResult.message ?: "添加失败")
                }
                is Resource.Loading -> {
                    // 不处理
                }
            }
        }
    }

    /**
     * 尝试检测剪贴板内容
     *
     * 流程：
     * 1. 检查设置是否开启
     * 2. 延迟后读取剪贴板内容
     * 3. 去重检查（与上次相同则跳过）
     * 4. 判断是否为运单号
     * 5. 解析取件码并检查重复
     */
    fun detectIfEnabled() {
        managerScope.launch {
            // If reading the setting throws, detection is treated as disabled.
            val enabled = runCatching { userManager.isClipboardDetectionEnabled() }.getOrDefault(false)
            if (!enabled) {
                Log.d(TAG, "剪贴板检测未开启，跳过")
                return@launch
            }

            // 延迟后再读取剪贴板
            kotlinx.coroutines.delay(DETECT_DELAY_MILLIS)

            // 确保常用地址已加载（带缓存）
            loadCommonStationsIfNeeded()

            // Read only after the delay and the station load.
            val content = readClipboardContent()
            if (content == null) {
                Log.d(TAG, "剪贴板内容为空，跳过")
                return@launch
            }

            Log.d(TAG, "剪贴板原始内容: $content")

            // 去重：内容未变则跳过
            val isSameContent = synchronized(this) {
                // The compare and store happen atomically under the lock. The new text is stored
                // before it is parsed, so text that yields nothing is still skipped on the next
                // call until the clipboard changes.
                val same = content == lastClipboardContent
                if (!same) lastClipboardContent = content
                same
            }
            if (isSameContent) {
                Log.d(TAG, "剪贴板内容与上次相同，跳过")
                return@launch
            }

            // 优先判断是否为纯运单号（10-25位字母/数字）
            val trimmedContent = content.trim()
            // A waybill already in processedWaybills falls through to the pickup-code parser
            // instead of returning. The set is never cleared, so each waybill emits
            // WaybillDetected at most once per manager instance.
            if (isWaybillNumber(trimmedContent)) {
                // 检查运单号是否已处理过（去重）
                if (processedWaybills.add(trimmedContent)) {
                    Log.d(TAG, "检测到纯运单号: $trimmedContent")
                    _events.tryEmit(
                        ClipboardDetectionEvent.WaybillDetected(trimmedContent)
                    )
                    // 运单号已处理，不再尝试解析取件码
                    return@launch
                }
            }

            // 调用 SmsParser 的结构化内容解析方法识别取件码
            val parseResult = SmsParser.parseStructuredContent(content)
            Log.d(TAG, "parseStructuredContent 结果: totalCount=${parseResult.totalCount}, packages=${parseResult.packages}")
            // An empty parse ends silently and sends no event.
            if (parseResult.packages.isEmpty()) {
                Log.d(TAG, "未解析到取件码且不是运单号，静默结束")
                return@launch
            }

            // 检查每个取件码是否已存在
            val existsList = parseResult.packages.map { parseResultItem ->
                val exists = packageDao.existsByPickupCode(parseResultItem.pickupCode)
                Log.d(TAG, "取件码=${parseResultItem.pickupCode}, 快递公司=${parseResultItem.courierCompany}, 地址=${parseResultItem.pickupAddress}, 已存在=$exists")
                exists
            }

            // existsStatuses matches packages index by index. allExists and newPackages in
            // ClipboardDetectionResult are read from this result.
            val detectionResult = ClipboardDetectionResult(
                originalContent = content,
                packages = parseResult.packages,
                existsStatuses = existsList
            )

            // The toast is sent only when every code already exists. A single new code sends
            // Detected with the whole result, which confirmAdd later consumes.
            if (detectionResult.allExists) {
                // 全部已存在：只发 Toast 提示
                Log.d(TAG, "全部取件码已存在，发送 Toast")
                _events.tryEmit(
                    ClipboardDetectionEvent.ShowToast("剪贴板中的取件码已存在")
                )
            } else {
                // 有新的取件码：发送检测事件
                Log.d(TAG, "发送检测事件，新取件码数量=${detectionResult.newPackages.size}")
                _events.tryEmit(ClipboardDetectionEvent.Detected(detectionResult))
            }
        }
    }
}
