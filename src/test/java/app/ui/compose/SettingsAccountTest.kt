/*
 * Settings-tab tests on SettingsTestBase, whose kit stores a fresh login and opens MainActivity on
 * settings. serverName reads the display name back from the backend API, so the checks hit server
 * data, not just the UI. The four cases are: a nickname change (blank refused, valid one saved and
 * shown), logout clearing stored data, a dark theme choice that survives an activity restart, and
 * the floating-button switch hiding the add button on the pending tab.
 */
package app.ui.compose

import androidx.test.core.app.ApplicationProvider
import app.data.repository.PickupStationRepository
import app.data.repository.RemoteDataSource
import app.data.repository.RoomPackageRepository
import app.sms.ApplicationContextHolder
import app.sms.SmsUploadManager
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.compose.SettingsTestKit.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the settings tab: nickname, logout, theme, a toggle the pending tab follows. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountTest : SettingsTestBase() {
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * The account ID comes from the stored login; !! fails the test if the server returns no data.
     */
    private fun serverName() = runBlocking { kit.api.getUserInfo(kit.userManager.getAppAccountId()).data!!.displayName }

    /**
     * The rename runs through the dialog's own action on the settings view model of the running
     * app (in Robolectric the dialog's focused text field never lets Compose go idle), and the
     * settings tab then shows the server's name.
     */
    @Test
    fun renamedNicknameReachesServerAndShows_emptyOneIsRefused() {
        val graph = TestApp.graph
        // The view model is built by hand from the test graph's providers and the kit's
        // UserManager and API, not taken from a launched activity.
        val settings = SettingsViewModel(
            ApplicationProvider.getApplicationContext(), kit.userManager, graph.remoteDataSourceProvider.get() as RemoteDataSource,
            graph.roomPackageRepositoryProvider.get() as RoomPackageRepository, kit.api,
            graph.applicationContextHolderProvider.get() as ApplicationContextHolder,
            graph.smsUploadManagerProvider.get() as SmsUploadManager,
            graph.pickupStationRepositoryProvider.get() as PickupStationRepository
        )
        // The action is invoked with runBlocking's scope as its coroutine scope. A whitespace-only
        // name gets the empty-name message instead of being sent.
        runBlocking { NicknameUpdateLambda(settings, "  ")(this) }
        assertEquals("昵称不能为空", settings.accountMessageState.value)
        runBlocking { NicknameUpdateLambda(settings, "小满")(this) }
        assertEquals("小满", serverName())
        // The settings tab is opened only after the server holds the new name, so the shown text
        // comes from the server.
        kit.openSettings()
        compose.waitFor { shown("小满") }
    }

    @Test
    fun logoutReturnsToLoginAndClearsStoredData() {
        kit.openSettings()
        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        // "退出" is the confirm button of the dialog that the logout entry opens.
        compose.onNodeWithText("退出").performClick()
        compose.waitFor { shown("获取验证码") }
        // Both conditions are polled together: a stored login that is gone while a token remains
        // does not pass.
        compose.waitFor { runBlocking { !kit.userManager.isLoggedIn() && kit.userManager.getToken().isEmpty() } }
    }

    @Test
    fun darkThemeChoiceSurvivesARestart() {
        kit.openSettings()
        compose.onNodeWithText("深色").performScrollTo().performClick()
        // The stored pair must read (true, false) once "深色" is chosen.
        compose.waitFor { runBlocking { kit.userManager.getDarkModeSettings() } == (true to false) }
        // Closing the scenario and launching it again makes the selected state below come from
        // storage, not from memory.
        kit.stopActivity()
        kit.openSettings()
        compose.onNodeWithText("深色").performScrollTo().assertIsSelected()
    }

    @Test
    fun floatingButtonToggleChangesThePendingTab() {
        kit.openSettings()
        compose.onNodeWithText("待取").performClick()
        // The pending tab first shows its "添加" button, so the later disappearance is caused by the
        // switch.
        compose.waitFor { compose.onAllNodes(hasContentDescription("添加")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("设置").performClick()
        compose.onNodeWithText("首页悬浮按钮").performScrollTo().performClick()
        compose.onNodeWithText("待取").performClick()
        compose.waitFor { compose.onAllNodes(hasContentDescription("添加")).fetchSemanticsNodes().isEmpty() }
    }
}
