/*
 * Checks which screen MainActivity opens on. Without a stored login, the send-code button text
 * should show. After TestApp.logIn has stored one, the main screen's text should show.
 */
package com.qualevio.pickuppartnerandroid

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun opensOnTheLoginScreenWithoutAStoredLogin() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("获取验证码").assertIsDisplayed()
        }
    }

    @Test
    fun opensOnTheMainScreenWithAStoredLogin() {
        TestApp.logIn(backend, "13800000001")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Polls for up to 5,000 ms until the pending-tab text exists, and only then asserts
            // the settings text, since assertIsDisplayed on its own does not wait.
            compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("待取")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("设置").assertIsDisplayed()
        }
    }
}
