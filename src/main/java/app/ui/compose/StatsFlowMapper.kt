/*
 * Turns each value from one upstream flow into one derived value for the downstream collector,
 * picked by the fixed mode. Every branch of emit casts the incoming value, computes a result and
 * calls downstream.emit once. Modes 0 to 14 read a list of packages and yield filtered lists,
 * counts, per-courier or per-address summaries, or pickup-code length statistics. Every other mode
 * reads a preferences snapshot and yields one setting, or builds user info, with a default for
 * absent keys. Nothing is stored between emissions, so each result depends only on the current
 * value and, in mode 11, the current date.
 */
package app.ui.compose

import androidx.datastore.preferences.core.Preferences
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.displayName
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream package lists or preference snapshots to the value selected by [mode]
 * and forwards it to [downstream].
 */
class StatsFlowMapper(private val downstream: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast in each branch is the precondition: a non-List value in modes 0 to 14, or a
        // non-Preferences value in the others, throws ClassCastException. The element type of a
        // list is not checked at the cast.
        when (mode) {
            0 -> {
                val v = value as List<PackageEntity>
                downstream.emit(v.filter { it.status == PackageStatusType.PENDING })
            }
            1 -> {
                val v = value as List<PackageEntity>
                // Duplicate courier names are removed first, and the remaining names are then put
                // in natural ascending order.
                downstream.emit(v.map { it.courierCompany }.distinct().sorted())
            }
            2 -> {
                val packages = value as List<PackageEntity>
                val pickedUp = packages.filter { it.status == PackageStatusType.PICKED_UP }
                downstream.emit(pickedUp)
            }
            3 -> {
                // Any list is accepted here, because only its size is read.
                val v = value as List<*>
                downstream.emit(v.size)
            }
            4 -> {
                val packages = value as List<PackageEntity>
                // Blank pickup codes are dropped before any length statistic, and modes 5, 13 and
                // 14 do the same.
                val validPickupCodes = packages.map { it.pickupCode }.filter { it.isNotBlank() }
                val result = if (validPickupCodes.isEmpty()) {
                    "0位"
                } else {
                    // Example: codes "1234", "5678" and "12345" give the length counts {4=2, 5=1},
                    // so the result is 4 followed by the suffix. On a tie, maxByOrNull keeps the
                    // first maximal entry in the map's iteration order.
                    val grouped = validPickupCodes.groupingBy { it.length }.eachCount()
                    val mostCommon = grouped.maxByOrNull { it.value }
                    "${mostCommon?.key ?: 0}位"
                }
                downstream.emit(result)
            }
            5 -> {
                val packages = value as List<PackageEntity>
                val validPickupCodes = packages.map { it.pickupCode }.filter { it.isNotBlank() }
                val result = if (validPickupCodes.isEmpty()) {
                    "0种"
                } else {
                    // With the same three codes, the distinct lengths are {4, 5}, so the count is
                    // 2.
                    val uniqueLengths = validPickupCodes.map { it.length }.toSet().size
                    "${uniqueLengths}种"
                }
                downstream.emit(result)
            }
            6 -> {
                val v = value as List<PackageEntity>
                downstream.emit(v.count { it.status == PackageStatusType.PENDING })
            }
            7 -> {
                val v = value as List<PackageEntity>
                downstream.emit(v.count { it.status == PackageStatusType.PICKED_UP })
            }
            8 -> {
                val packages = value as List<PackageEntity>
                // groupBy keeps companies in order of first appearance, and the descending sort is
                // stable, so companies with equal totals stay in that order. Mode 9 orders
                // addresses the same way.
                val stats = packages.groupBy { it.courierCompany }.map { (company, list) ->
                    CourierStat(
                        company = company,
                        total = list.size,
                        pending = list.count { it.status == PackageStatusType.PENDING },
                        pickedUp = list.count { it.status == PackageStatusType.PICKED_UP }
                    )
                }.sortedByDescending { it.total }
                downstream.emit(stats)
            }
            9 -> {
                val packages = value as List<PackageEntity>
                val stats = packages.groupBy { it.pickupAddress }.map { (addr, list) ->
                    AddressStat(
                        address = addr,
                        total = list.size,
                        pending = list.count { it.status == PackageStatusType.PENDING },
                        pickedUp = list.count { it.status == PackageStatusType.PICKED_UP }
                    )
                }.sortedByDescending { it.total }
                downstream.emit(stats)
            }
            10 -> {
                val packages = value as List<PackageEntity>
                val result = if (packages.isEmpty()) {
                    "暂无数据"
                } else {
                    // groupBy keeps the order in which companies first appear, and maxByOrNull
                    // returns the first largest group. On a tie in package count, the company that
                    // appears earliest in the list wins.
                    packages.groupBy { it.courierCompany }
                        .maxByOrNull { it.value.size }
                        ?.let { pair ->
                            displayName(pair.key)
                        } ?: "暂无数据"
                }
                downstream.emit(result)
            }
            11 -> {
                val packages = value as List<PackageEntity>
                // Each iteration clones the calendar, so the six offsets are all taken from the
                // same starting date and do not add up. Calendar.MONTH is zero-based, hence the
                // +1. Example: in March, i = 5 goes back to October of the previous year, whose
                // index is 9, giving the label 10. The labels run from oldest to the current
                // month, which comes last.
                val calendar = Calendar.getInstance()
                val months = mutableListOf<String>()
                for (i in 5 downTo 0) {
                    val cal = calendar.clone() as Calendar
                    cal.add(Calendar.MONTH, -i)
                    months.add("${cal.get(Calendar.MONTH) + 1}月")
                }
                downstream.emit(months)
            }
            12 -> {
                val packages = value as List<PackageEntity>
                val result = if (packages.isEmpty()) {
                    emptyList()
                } else {
                    // Companies are sorted by package count, largest first, before the cutoff, so
                    // the items that are kept are the busiest ones.
                    val grouped = packages.groupBy { it.courierCompany }
                    val items = grouped.map { (company, list) ->
                        CourierDistributionItem(
                            company = company,
                            simplifiedName = displayName(company),
                            count = list.size
                        )
                    }.sortedByDescending { it.count }
                    // Limit to top 8 and group others together
                    if (items.size > 8) {
                        // Example: with 11 companies, the 8 largest are kept, and one more item
                        // carries the summed counts of the other 3, for 9 items in all. With 8 or
                        // fewer companies, the sorted list is emitted as it is.
                        val top = items.take(8)
                        val others = items.drop(8).sumOf { it.count }
                        top + CourierDistributionItem("其他", "其他", others)
                    } else {
                        items
                    }
                }
                downstream.emit(result)
            }
            13 -> {
                val v = value as List<PackageEntity>
                // This counts packages whose pickup code is not blank, whatever their status.
                downstream.emit(v.count { it.pickupCode.isNotBlank() })
            }
            14 -> {
                val packages = value as List<PackageEntity>
                val validPickupCodes = packages.map { it.pickupCode }.filter { it.isNotBlank() }
                val result = if (validPickupCodes.isEmpty()) {
                    "0.0位"
                } else {
                    // Example: lengths 4, 4 and 5 average to 4.333, which is formatted as 4.3. The
                    // default locale decides the decimal separator.
                    val avgLength = validPickupCodes.map { it.length }.average()
                    "${String.format(java.util.Locale.getDefault(), "%.1f", avgLength)}位"
                }
                downstream.emit(result)
            }
            15 -> {
                val prefs = value as Preferences
                // When no aggregation type is stored, the text "address" is emitted.
                downstream.emit(prefs[UserManager.AGGREGATE_TYPE] ?: "address")
            }
            16 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.COMPACT_MODE] ?: false)
            }
            17 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.CUSTOM_BACKGROUND_ENABLED] ?: false)
            }
            18 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.CUSTOM_BACKGROUND_IMAGE] ?: "")
            }
            19 -> {
                val prefs = value as Preferences
                // A missing blur value, and in mode 20 a missing card opacity, falls back to 0.
                downstream.emit(prefs[UserManager.CUSTOM_BACKGROUND_BLUR] ?: 0)
            }
            20 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.CUSTOM_BACKGROUND_CARD_OPACITY] ?: 0)
            }
            21 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.IS_LOGIN] ?: false)
            }
            22 -> {
                val prefs = value as Preferences
                // Missing strings become "", while avatar URL, birthday and member expiry stay null
                // when absent. The last argument is always true.
                downstream.emit(UserInfo(prefs[UserManager.TOKEN] ?: "", prefs[UserManager.APP_ACCOUNT_ID] ?: "", prefs[UserManager.PHONE_NUMBER] ?: "", prefs[UserManager.DISPLAY_NAME] ?: "", prefs[UserManager.AVATAR_URL], prefs[UserManager.BIRTHDAY], prefs[UserManager.GENDER] ?: 0, prefs[UserManager.IS_MEMBER] ?: false, prefs[UserManager.MEMBER_EXPIRE_AT], true))
            }
            23 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.IS_MEMBER] ?: false)
            }
            24 -> {
                val prefs = value as Preferences
                // Unlike the other flags, an absent floating add button flag reads as true.
                downstream.emit(prefs[UserManager.FLAG_KEY] ?: true)
            }
            25 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[UserManager.AUTO_SYNC_SMS] ?: false)
            }
            else -> {
                // Every mode not listed above, including negative values, reads the clipboard
                // detection flag.
                val p = value as Preferences
                // When the clipboard detection key is absent, the result is false.
                downstream.emit(p[UserManager.CLIPBOARD_DETECTION] ?: false)
            }
        }
    }
}
