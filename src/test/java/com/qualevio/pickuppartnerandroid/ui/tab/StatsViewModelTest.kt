/*
 * Inserts two pending packages straight into the DAO, one dated on the first day of the current
 * week and one on the day before. It then builds StatsViewModel and keeps its weekCount flow
 * collected. The main looper is idled until totalCount sees both rows, then the week count must be
 * 1. The week start comes from the default Calendar's firstDayOfWeek, so the boundary follows the
 * running locale.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.data.repository.PackageRepository
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A package created on the first day of this week counts for the week; one from the day before does not. */
@RunWith(RobolectricTestRunner::class)
class StatsViewModelTest {
    @Test
    fun weekCountStartsOnTheFirstDayOfTheWeek() {
        val dao = (TestApp.graph.packageRepositoryProvider.get() as PackageRepository).packageDao
        // Setting DAY_OF_WEEK to firstDayOfWeek moves today back to the start of the current week,
        // keeping the time of day.
        val weekStart = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        // A clone, so moving back one day leaves weekStart unchanged.
        val dayBefore = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Both rows are dated at 00:30 on their day, just past midnight, so the week boundary is
        // tested close to its edge.
        fun pkg(id: String, cal: Calendar) = PackageEntity(id, "1-1-$id", "中通快递", "菜鸟驿站", "", "", "",
            PackageStatusType.PENDING, day.format(cal.time) + " 00:30:00", null, null, null, null, null, null, null)
        runBlocking { dao.insertPackages(listOf(pkg("1", weekStart), pkg("2", dayBefore))) }

        val vm = StatsViewModel(dao, TestApp.graph.packageRepositoryProvider.get() as PackageRepository)
        // An active collector keeps weekCount being computed while the loop waits.
        vm.viewModelScope.launch { vm.weekCount.collect {} }
        // Up to 50 rounds of 50 ms; totalCount reaching 2 shows both rows were read before the
        // week count is checked.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.totalCount.value == 2) break
            Thread.sleep(50)
        }
        assertEquals(1, vm.weekCount.value)
    }
}
