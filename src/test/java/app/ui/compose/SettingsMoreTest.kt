package app.ui.compose

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import app.image.ObsImageDownloader
import app.ui.compose.SettingsTestKit.Companion.waitFor
import app.user.UserDataKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** J13 avatar, J16 SMS recognition and its permissions, J28 custom background, J29 update log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // PickupPartnerApplication waits for the Hilt graph
class SettingsMoreTest {
    private val compose = createComposeRule()
    @get:Rule val rules = SettingsTestKit.composeRule(compose)
    private val kit = SettingsTestKit()

    @After
    fun stop() = kit.stop()

    private fun picture(): Uri {
        val file = File(kit.context.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun pickedAvatarIsUploadedAndReadBackThroughObs() {
        val picked = picture()
        kit.results = { picked }
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("修改头像").performClick()
        var url: String? = null
        compose.waitFor { runBlocking { kit.api.getUserInfo(kit.userManager.getAppAccountId()).data!!.avatarUrl }?.also { url = it } != null }
        assertNotNull(runBlocking { ObsImageDownloader.getInstance(kit.context).getIntelligentOptimizedObsImage(url!!, 256, forceReload = true) })
    }

    @Test
    fun grantingSmsPermissionTurnsRecognitionOn_denyingShowsTheGuide() {
        kit.results = { input -> (input as Array<*>).associateWith { false } }
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("短信自动识别").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(hasText("请确保打开以下权限", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("取消").performClick()

        kit.results = { input -> (input as Array<*>).associateWith { true } }
        compose.onNodeWithText("短信自动识别").performScrollTo().performClick()
        compose.waitFor { runBlocking { kit.userManager.isAutoSyncSms() } }
    }

    @Test
    fun chosenBackgroundWithBlurTenIsStoredAndActive() {
        val picked = picture()
        kit.results = { picked }
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("自定义背景").performScrollTo().performClick()
        compose.onNodeWithText("选择图片").performClick()
        compose.waitFor { kit.backgroundViewModel.backgroundSettings.value.imageUri.isNotEmpty() }
        compose.onNode(hasText("自定义背景") and isToggleable()).performClick()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
        compose.waitFor { kit.backgroundViewModel.backgroundSettings.value.let { it.isActive && it.blur == 10 } }
        assertEquals(10, runBlocking { kit.userManager.dataStore.data.first()[UserDataKeys.blurKey] })
    }

    @Test
    fun updateLogSheetOpens() {
        compose.setContent { kit.Screen(kit.settingsViewModel()) }
        compose.onNodeWithText("版本日志").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodes(hasText("版本更新日志")).fetchSemanticsNodes().isNotEmpty() }
    }
}
