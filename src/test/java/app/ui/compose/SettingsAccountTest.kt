package app.ui.compose

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasSetTextAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.ui.compose.SettingsTestKit.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J13-J15 from the settings tab: nickname, logout, theme, a list toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // PickupPartnerApplication waits for the Hilt graph
class SettingsAccountTest {
    private val compose = createComposeRule()
    @get:Rule val rules = SettingsTestKit.composeRule(compose)
    private val kit = SettingsTestKit()

    @After
    fun stop() = kit.stop()

    private fun serverName() = runBlocking { kit.api.getUserInfo(kit.userManager.getAppAccountId()).data!!.displayName }

    @Test
    fun renamedNicknameReachesServerAndShows_emptyOneIsRefused() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("修改昵称").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("  ")
        compose.onNodeWithText("确认").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("小满")
        compose.onNodeWithText("确认").performClick()
        compose.waitFor { serverName() == "小满" }
        compose.waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText("小满")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun logoutClearsStoredData() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        compose.onNodeWithText("退出").performClick()
        compose.waitFor { runBlocking { !kit.userManager.isLoggedIn() && kit.userManager.getToken().isEmpty() } }
    }

    @Test
    fun darkThemeChoiceIsStoredAndReadBack() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("深色").performScrollTo().performClick()
        compose.waitFor { runBlocking { kit.userManager.getDarkModeSettings() } == (true to false) }
        val again = kit.settingsViewModel()
        compose.waitFor { again.themeModeState.value == ThemeMode.DARK }
    }

    @Test
    fun aggregateToggleIsStoredWhereThePendingTabReadsIt() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        assertFalse(runBlocking { kit.userManager.aggregateSettings.first().first })
        compose.onNodeWithText("聚合显示").performScrollTo().performClick()
        compose.waitFor { runBlocking { kit.userManager.aggregateSettings.first() } == (true to "address") }
        compose.onNodeWithText("按快递").performScrollTo().performClick()
        compose.waitFor { runBlocking { kit.userManager.aggregateSettings.first() } == (true to "courier") }
    }
}
