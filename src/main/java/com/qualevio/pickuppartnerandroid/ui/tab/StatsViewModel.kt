/*
 * Derives package statistics from the DAO's flow of all stored packages, which is wrapped once as
 * a shared StateFlow that every statistic maps over. Each statistic is its own StateFlow that
 * recomputes on each new package list, shows a fallback value until the first list arrives, and
 * stops five seconds after its last collector leaves. Date-based counts read createdTime through
 * parseDate, which keeps only the calendar day. On construction a repository sync runs once and
 * exposes loading while it runs, and the counts change only when the DAO flow emits.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.repository.PackageRepository
import app.ui.compose.MappedFlow
import app.ui.compose.StatsFlowMapper

@HiltViewModel
class StatsViewModel @Inject constructor(
    packageDao: PackageDao,
    val packageRepository: PackageRepository
) : ViewModel() {

    /**
     * In this class only the init sync writes this flag, and loading is its read-only view.
     */
    val loadingFlag = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlag.asStateFlow()

    /**
     * Every statistic below maps this one upstream, so the DAO is collected once no matter how
     * many statistics are observed.
     */
    private val allPackages = packageDao.getAllPackagesFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        // Runs once per ViewModel. The catch swallows any sync failure, so the screen keeps
        // whatever the DAO already holds, and finally clears the flag on both success and failure.
        viewModelScope.launch {
            try {
                loadingFlag.value = true
                packageRepository.syncPackages()
            } catch (_: Exception) {
            } finally {
                loadingFlag.value = false
            }
        }
    }

    /**
     * Counts every stored package, whatever its status or date.
     */
    val totalCount = allPackages
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * startOfDay is today's local midnight in milliseconds; at 15:30 it is 00:00:00.000 of the
     * same day.
     */
    val todayCount = allPackages
        .map { packages ->
            val startOfDay = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // parseDate turns a createdTime such as yyyy-MM-dd HH:mm into that day's midnight,
            // which is >= startOfDay only for today or a later day. An unparsable value becomes
            // the current time and so counts as today.
            packages.count { parseDate(it.createdTime).time >= startOfDay }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Setting DAY_OF_WEEK to firstDayOfWeek moves to the first day of the current week under the
     * default locale's Calendar, and the zeroed time fields make it that day's midnight.
     */
    val weekCount = allPackages
        .map { packages ->
            val startOfWeek = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Uses the same day-level comparison as todayCount, so later days of this week and any
            // future dates are counted too.
            packages.count { parseDate(it.createdTime).time >= startOfWeek }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // 最常用的快递公司
    val emptyMessage = flow<Any?> { allPackages.collect(StatsFlowMapper(this, 10)) }
        .map { it as String }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "暂无数据")

    // 最近6天每天的数量
    val weeklyCounts: StateFlow<List<Int>> = allPackages
        .map { packages ->
            val cal = Calendar.getInstance()
            (5 downTo 0).map { daysAgo ->
                cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
                // dayStart steps back whole 86,400,000 ms days from today's midnight. daysAgo 5
                // gives midnight five days ago and daysAgo 0 gives today's midnight, so the six
                // entries run oldest first and end with today.
                val dayStart = cal.timeInMillis - daysAgo * 86400000L
                val dayEnd = dayStart + 86400000L
                // until excludes dayEnd, so a package parsed to the next midnight falls into the
                // next day's bucket and never into two buckets.
                packages.count { parseDate(it.createdTime).time in dayStart until dayEnd }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), List(6) { 0 })

    /**
     * Ignores the package list itself and recomputes only when the list emits, using the same day
     * arithmetic as weeklyCounts.
     */
    val weeklyLabels: StateFlow<List<String>> = allPackages
        .map {
            val cal = Calendar.getInstance()
            (5 downTo 0).map { daysAgo ->
                cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
                // Label i names the day counted in weeklyCounts[i], formatted as M/d, so the
                // seventh day of the third month shows as 3/7.
                val date = Date(cal.timeInMillis - daysAgo * 86400000L)
                labelFormat.format(date)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), List(6) { "" })

    // 按取件人姓名缩写（去掉末尾4位）统计数量，降序
    val packageTrends: StateFlow<List<Pair<String, Int>>> = allPackages
        .map { packages ->
            packages
                .groupBy { pkg ->
                    val raw = pkg.pickupUserDisplayName ?: "未知"
                    // A name longer than four characters loses its last four, so a six-character
                    // name keeps its first two, and names sharing that prefix merge into one
                    // group. Null names group as 未知. sortedByDescending is stable, so groups with
                    // equal counts keep the order in which they first appear.
                    if (raw.length > 4) raw.substring(0, raw.length - 4) else raw
                }
                .mapValues { it.value.size }
                .entries
                .sortedByDescending { it.value }
                .map { it.key to it.value }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 我已取出的包裹数量
    val pickupCount: StateFlow<Int> = allPackages
        .map { packages -> packages.count { pkg -> pkg.status == PackageStatusType.PICKED_UP } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // 取件码平均位数
    val averageCodeLength: StateFlow<String> = allPackages
        .map { packages ->
            val codes = packages.mapNotNull { it.pickupCode }.filter { it.isNotEmpty() }
            // Null and empty codes are excluded. The empty case returns a fixed text because
            // average() of an empty list is NaN. For lengths 4, 5 and 6 the result is 5.0位, and
            // the decimal separator follows the default locale.
            if (codes.isEmpty()) "0.0位" else "%.1f位".format(codes.map { it.length }.average())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "0.0位")

    // 取件码最长位数
    val maxCodeLength: StateFlow<String> = allPackages
        .map { packages ->
            val longest = packages.mapNotNull { it.pickupCode }.maxOfOrNull { it.length } ?: 0
            "${longest}位"
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "0位")

    // 取件码最常见位数
    val seatCount = MappedFlow(allPackages, 2)
        .map { it as String }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "0位")

    // 取件码位数种类
    val codeLengthKinds: StateFlow<String> = allPackages
        .map { packages ->
            val kinds = packages.mapNotNull { it.pickupCode }
                .filter { it.isNotEmpty() }
                .map { it.length }
                .distinct()
                .size
            "${kinds}种"
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "0种")

    // 今日未取件的包裹数量
    val todayUnpickedCount: StateFlow<Int> = allPackages
        .map { packages ->
            val startOfDay = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Uses the same boundary as todayCount but skips PICKED_UP, so every other status
            // counts as unpicked.
            packages.count { pkg ->
                parseDate(pkg.createdTime).time >= startOfDay && pkg.status != PackageStatusType.PICKED_UP
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // 本周未取件的包裹数量
    val weekUnpickedCount: StateFlow<Int> = allPackages
        .map { packages ->
            val startOfWeek = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Uses the same week boundary as weekCount, and excludes only PICKED_UP.
            packages.count { pkg ->
                parseDate(pkg.createdTime).time >= startOfWeek && pkg.status != PackageStatusType.PICKED_UP
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // 本月包裹数量
    val monthCount: StateFlow<Int> = allPackages
        .map { packages ->
            val startOfMonth = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // DAY_OF_MONTH 1 together with the zeroed time fields gives local midnight on the
            // first of the current month.
            packages.count { parseDate(it.createdTime).time >= startOfMonth }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // 按快递公司（简称）统计数量
    val courierStats: StateFlow<List<Pair<String, Int>>> = allPackages
        .map { packages ->
            packages.groupBy { pkg ->
                val company = pkg.courierCompany
                // This is an exact-key lookup, unlike the prefix match in displayName. A full name
                // found as a key becomes its short form, any other non-null name is used
                // unchanged, and null becomes 未知. toSortedMap then orders the groups by string
                // order, not by count.
                courierNames[company] ?: company ?: "未知"
            }
                .mapValues { it.value.size }
                .toSortedMap()
                .map { it.key to it.value }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 包裹快递公司列表
    val courierCompanies: StateFlow<List<String>> = allPackages
        .map { packages ->
            packages.map { it.courierCompany ?: "未知" }.distinct().sorted()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Lenient by default, so out-of-range fields such as month 13 roll over instead of throwing.
     */
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    val periodFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM", Locale.getDefault()) }

    private val labelFormat: SimpleDateFormat by lazy { SimpleDateFormat("M/d", Locale.getDefault()) }

    // 取前10个字符按日期解析，失败时返回当前时间
    fun parseDate(s: String): Date {
        return try {
            // Only the first 10 characters are parsed, so any time part is dropped and the result
            // is local midnight of that day. Shorter strings are parsed whole. A parse exception
            // or a null result both yield the current time.
            dateFormat.parse(s.substring(0, minOf(10, s.length))) ?: Date()
        } catch (_: Exception) {
            Date()
        }
    }

    companion object {
        /**
         * mapOf keeps insertion order, and displayName's prefix matching depends on that order.
         * For example, 兔喜生活 is checked before 兔喜.
         */
        val courierNames = mapOf(
            "顺丰速运" to "顺丰",
            "中通快递" to "中通",
            "圆通速递" to "圆通",
            "韵达快递" to "韵达",
            "申通快递" to "申通",
            "百世快递" to "百世",
            "德邦快递" to "德邦",
            "京东物流" to "京东",
            "极兔速递" to "极兔",
            "邮政快递" to "邮政",
            "EMS" to "EMS",
            "菜鸟驿站" to "菜鸟驿站",
            "丰巢" to "丰巢",
            "蜂巢" to "蜂巢",
            "快鸟驿站" to "快鸟",
            "妈妈驿站" to "妈妈驿站",
            "兔喜生活" to "兔喜",
            "兔喜" to "兔喜",
            "喵站" to "喵站",
            "中邮驿站" to "中邮",
            "小兵驿站" to "小兵",
            "熊猫快收" to "熊猫",
            "快宝驿站" to "快宝",
            "邻里驿站" to "邻里",
            "喜兔生活" to "喜兔",
            "蓝店" to "蓝店",
            "驿站" to "驿站",
            "代收点" to "代收点"
        )
    }
}

/**
 * Returns 未知快递 for empty or whitespace-only input. 顺丰速运 followed by a branch name starts with the
 * key 顺丰速运 and returns 顺丰, while a six-character name that matches no key comes back as its first
 * four characters.
 */
fun displayName(name: String): String {
    if (name.isBlank()) return "未知快递"
    // The first key that is a prefix of name wins, so map order decides overlapping keys.
    // Unmatched names are cut to four characters.
    for ((key, value) in StatsViewModel.courierNames) {
        // startsWith is case-sensitive, so a lowercase ems does not match the key EMS.
        if (name.startsWith(key)) return value
    }
    return if (name.length > 4) name.take(4) else name
}
