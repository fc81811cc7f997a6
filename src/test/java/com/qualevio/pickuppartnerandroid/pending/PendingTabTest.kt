/*
 * Runs the main screen under Robolectric against the backend that BackendStandInTest prepares,
 * checking the screen through Compose semantics. Each test logs in, seeds any server data,
 * launches MainActivity and then reads the screen only through PendingTestKit's waits, which idle
 * the main looper so loaded data reaches the UI first. One test checks that the add button's menu
 * opens only on the selected pending tab. The other checks that server packages are listed and
 * that the search field filters them, down to the empty-state text.
 */
package com.qualevio.pickuppartnerandroid.pending

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.addOnServer
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitFor
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitForText
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitGone
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Main screen and pending tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingTabTest : BackendStandInTest() {
    /**
     * An empty rule suits tests that launch the activity themselves with ActivityScenario; the
     * rule then reads whatever Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFourTabsSwitch() {
        TestApp.logIn(backend, "13800000201")
        ActivityScenario.launch(MainActivity::class.java).use {
            // The empty-state text confirms the pending list has been drawn before any tab is
            // clicked.
            compose.waitForText("暂无待取包裹")
            // Every tab stays composed; only the selected one is on top and gets the touches, so the
            // pending tab's add button opens its menu only while the pending tab is selected.
            for (tab in listOf("已取", "统计", "设置")) {
                compose.onNodeWithText(tab).performClick()
                // onNodeWithContentDescription needs exactly one match, so this also checks that a
                // single add button exists while another tab is selected.
                compose.onNodeWithContentDescription("添加").performClick()
                // Zero nodes with the menu text proves the click on a tab other than the pending
                // tab opened nothing.
                compose.onAllNodesWithText("新增取件码").assertCountEquals(0)
            }
            compose.onNodeWithText("待取").performClick()
            compose.onNodeWithContentDescription("添加").performClick()
            // Back on the pending tab the same click opens the menu, so the earlier zero counts
            // came from tab selection and not from a broken button.
            compose.waitForText("新增取件码")
            compose.onNodeWithText("新增取件码").performClick()
            compose.waitForText("手动添加")
        }
    }

    @Test
    fun serverPackagesShowAndSearchNarrowsThemDownToTheEmptyState() {
        TestApp.logIn(backend, "13800000202")
        // The packages are created on the server before launch, so they can only reach the list
        // through the app's own loading.
        addOnServer("8-2-3015", "中通快递", "菜鸟驿站")
        addOnServer("6-1-2201", "圆通速递", "丰巢柜")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("8-2-3015")
            compose.waitForText("6-1-2201")
            // "丰巢" appears only in the second package's address, not in the first's code, courier
            // or address, so the match has to come from the address field.
            compose.onNodeWithTag("pending_search").performTextInput("丰巢")
            // The first package's disappearance shows the filter ran; waitGone polls because
            // filtering is not applied in the same frame as the input.
            compose.waitGone(hasText("8-2-3015"))
            compose.onNodeWithText("6-1-2201").assertIsDisplayed()
            TestApp.screenshot(compose.onRoot(), "pending-search")
            // Replacement clears the earlier query; a query that matches neither package must
            // leave the list empty and bring back the empty-state text.
            compose.onNodeWithTag("pending_search").performTextReplacement("不存在")
            compose.waitFor(hasText("暂无待取包裹"))
        }
    }
}
