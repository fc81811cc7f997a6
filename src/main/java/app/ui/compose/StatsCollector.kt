/*
 * Turns each emitted package list into one statistic chosen by mode and emits it to the downstream
 * collector. Mode 0 counts packages created today, mode 1 counts packages in the current
 * periodFormat period, and mode 2 gives a per-week average. Any other mode gives a six-slot
 * monthly count list.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

// Maps the package list to one statistic (by mode) and emits it downstream
class StatsCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: StatsViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // In the last branch, months[5] is the current month and months[0] is five months back. A
        // package from two months ago has diff 2 and lands in months[3]; future or older dates are
        // dropped.
        when (mode) {
            // The first 10 characters of createdTime are parsed, then that date and now are both
            // formatted with dateFormat and compared; entries that fail to parse are not counted.
            0 -> { val list=value as List<PackageEntity>; downstream.emit(if (list.isEmpty()) 0 else list.count { try { val date=viewModel.dateFormat.parse(it.createdTime.take(10)); val today=viewModel.dateFormat.format(Calendar.getInstance().time); date!=null && viewModel.dateFormat.format(date)==today } catch (e: Exception) { false } }) }
            1 -> { val list=value as List<PackageEntity>; downstream.emit(if (list.isEmpty()) 0 else list.count { try { val date=viewModel.dateFormat.parse(it.createdTime.take(10)); val current=viewModel.periodFormat.format(Calendar.getInstance().time); date!=null && viewModel.periodFormat.format(date)==current } catch (e: Exception) { false } }) }
            // Weeks run from the oldest createdTime to now, with a floor of 1. For example, 10
            // packages over 3.5 weeks gives w=3 by integer division, and ceil(10/3)=4.
            2 -> { val list=value as List<PackageEntity>; if (list.isEmpty()) { downstream.emit(0); return }; val oldest=list.minOfOrNull{viewModel.parseDate(it.createdTime)}; val weekly=if (oldest==null) 0 else { val w=maxOf((Calendar.getInstance().timeInMillis-oldest.time)/(7*24*60*60*1000L),1L); Math.ceil(list.size.toDouble()/w).toInt() }; downstream.emit(weekly) }
            else -> { val pkgs=value as List<PackageEntity>; val cal=Calendar.getInstance(); val cy=cal.get(Calendar.YEAR); val cm=cal.get(Calendar.MONTH)+1; val months=MutableList(6){0}; pkgs.forEach { pk -> val cc=(try { viewModel.dateFormat.parse(pk.createdTime.take(10))?.let{Calendar.getInstance().apply{time=it}} } catch (e: Exception) { null }) ?: return@forEach; val diff=(cy-cc.get(Calendar.YEAR))*12+(cm-(cc.get(Calendar.MONTH)+1)); if(diff in 0..5) months[5-diff]++ }; downstream.emit(months) }
        }
    }
}
