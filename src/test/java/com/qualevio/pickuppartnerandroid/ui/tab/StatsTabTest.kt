/*
 * Saves five pending packages for two couriers, one of them dated eight days back, then opens the
 * stats tab and reads the figures shown. Each check pairs a label with a sibling value node, so a
 * value is accepted only next to its label.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Packages of two couriers over two weeks: the stats tab shows the total, each courier's count, the most common code length and the most used courier. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsTabTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun totalsAndCourierCounts() {
        TestApp.logIn(backend, "13800000021")
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = day.format(Date())
        // 8 × 86,400,000 ms is eight days, so this date falls before the current week.
        val eightDaysAgo = day.format(Date(System.currentTimeMillis() - 8 * 86_400_000L))
        // The counts are three and two; the code lengths are 6, 6, 6, 8 and 7, so 6 is the most
        // common.
        TestPackages.save(listOf(TestPackages.pkg("A12345", "中通快递", now), TestPackages.pkg("B23456", "中通快递", eightDaysAgo),
            TestPackages.pkg("C34567", "中通快递", now), TestPackages.pkg("8-8-8001", "圆通速递", now), TestPackages.pkg("7-70012", "圆通速递", now)), picked = false)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("统计")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("统计").performClick()
            // The total is 5 even with the older package and with every package pending.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("累计取件") and hasAnySibling(hasText("5"))).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("中通") and hasAnySibling(hasText("3"))).assertExists()
            compose.onNode(hasText("圆通") and hasAnySibling(hasText("2"))).assertExists()
            compose.onNode(hasText("常见长度") and hasAnySibling(hasText("6位"))).assertExists()
            // The most used courier is the one with three packages.
            compose.onNode(hasText("最常用") and hasAnySibling(hasText("中通"))).assertExists()
            TestApp.screenshot(compose.onRoot(), "stats-tab")
        }
    }
}
