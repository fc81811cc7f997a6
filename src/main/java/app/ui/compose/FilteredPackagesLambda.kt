/*
 * Filters and sorts a package list for either the pending screen (mode 0) or the picked screen
 * (any other mode). A call first drops packages whose ids are in the given set. It then picks a
 * branch by mode, and that branch casts the held view model to the matching type. The branch keeps
 * packages inside the time period and only the requested courier company, then sorts with a
 * SortComparator that is reversed for descending time. Both branches share the period and same-day
 * checks.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel
import java.util.Calendar
import java.util.Date

// 过滤快递列表（抽取为 lambda）
@Suppress("UNCHECKED_CAST")
class FilteredPackagesLambda(private val viewModel: ViewModel, private val mode: Int) {
    suspend operator fun invoke(
        packages: List<PackageEntity>,
        timeFilter: FilterPeriod,
        sortOrder: SortOrder,
        courierCompany: String?,
        validIds: Set<String>
    ): List<PackageEntity> {
        // Packages whose id appears in validIds are removed, not kept, so an empty set lets every
        // package through.
        val filtered = packages.filter { it.id !in validIds }
        return when (mode) {
            0 -> filterPending(filtered, timeFilter, sortOrder, courierCompany)
            else -> filterPicked(filtered, timeFilter, sortOrder, courierCompany)
        }
    }

    private fun filterPending(packages: List<PackageEntity>, timeFilter: FilterPeriod, sortOrder: SortOrder, courierCompany: String?): List<PackageEntity> {
        // This cast throws ClassCastException before any filtering if the held view model is of
        // another type.
        viewModel as PendingViewModel
        var result = packages.filter { pkg ->
            if (timeFilter == FilterPeriod.ALL) return@filter true
            // A creation time that cannot be parsed passes the filter instead of dropping the
            // package.
            val date = PendingViewModel.parseDate(pkg.createdTime) ?: return@filter true
            matchesPeriod(date, timeFilter)
        }
        // A null courierCompany means no company filter is applied.
        result = result.filter { courierCompany == null || it.courierCompany == courierCompany }
        val comparator = SortComparator(viewModel, 1)
        // Any sort order other than TIME_DESC uses the comparator's own order.
        return if (sortOrder == SortOrder.TIME_DESC) result.sortedWith(comparator.reversed()) else result.sortedWith(comparator)
    }

    private fun filterPicked(packages: List<PackageEntity>, timeFilter: FilterPeriod, sortOrder: SortOrder, courierCompany: String?): List<PackageEntity> {
        viewModel as PickedViewModel
        var result = packages.filter { pkg ->
            if (timeFilter == FilterPeriod.ALL) return@filter true
            // Picked packages are dated by pickup time and fall back to creation time when that is
            // null.
            val ct = pkg.pickedUpTime ?: pkg.createdTime
            val date = PickedViewModel.parseDate(ct) ?: return@filter true
            matchesPeriod(date, timeFilter)
        }
        result = result.filter { courierCompany == null || it.courierCompany == courierCompany }
        val comparator = SortComparator(viewModel, 3)
        return if (sortOrder == SortOrder.TIME_DESC) result.sortedWith(comparator.reversed()) else result.sortedWith(comparator)
    }

    // 按枚举序号匹配：1 与今天同一天，2 与昨天同一天，3 近 7 天内，4 近 30 天内，其余均通过
    private fun matchesPeriod(date: Date, period: FilterPeriod): Boolean {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }
        // The check is chosen by ordinal, so reordering FilterPeriod's constants changes which
        // rule applies to each period.
        return when (period.ordinal) {
            1 -> sameDay(target, now)
            2 -> {
                val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
                sameDay(target, yesterday)
            }
            // The lower bound is inclusive: a date exactly seven days before now passes. There is
            // no upper bound, so future dates also pass.
            3 -> { val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }; !date.before(cal.time) }
            4 -> { val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }; !date.before(cal.time) }
            else -> true
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. For example, Dec 31 and Jan 1 differ
     * in year, so they are not the same day.
     */
    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
