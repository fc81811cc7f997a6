/*
 * Saves two packages and marks them picked through TestPackages, opens the picked tab, and checks
 * that both show and that typing into the search field leaves only the matching one. Waits poll
 * semantics nodes for up to five seconds, since the list and the filter update asynchronously.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A package marked picked shows on the picked tab, and the search finds it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickedTabTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickedPackageShowsAndSearchFindsIt() {
        TestApp.logIn(backend, "13800000011")
        TestPackages.save(listOf(
            TestPackages.pkg("6-2-1031", "中通快递", "2025-03-03 09:00:00"),
            TestPackages.pkg("3-9-5520", "圆通速递", "2025-03-03 10:00:00")
        ), picked = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The tab label is awaited first; clicking before the bottom bar is composed would
            // find no node.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("已取")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("已取").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("6-2-1031")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("3-9-5520").assertExists()
            TestApp.screenshot(compose.onRoot(), "picked-tab")

            // "5520" occurs only in 3-9-5520, so the other code has to disappear.
            compose.onNodeWithTag("picked_search").performTextInput("5520")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("6-2-1031")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("3-9-5520").assertExists()
        }
    }
}
