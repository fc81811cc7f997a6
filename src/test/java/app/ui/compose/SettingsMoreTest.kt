/*
 * Settings tests for the avatar, SMS recognition permissions, the custom background and the update
 * log. picture writes a small PNG to the cache and wraps its file Uri in an Intent. The kit feeds
 * that Intent back as the image picker's result, or answers permission requests. Each test then
 * checks the outcome where it is stored: the server, the UserManager or the UI.
 */
package app.ui.compose

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.image.ObsImageDownloader
import app.ui.compose.SettingsTestKit.Companion.waitFor
import app.user.UserDataKeys
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Avatar, SMS recognition and its permissions, custom background, update log. */
@RunWith(RobolectricTestRunner::class)
class SettingsMoreTest : SettingsTestBase() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each call rewrites the same 8×8 ARGB PNG, "picked.png", in the cache directory, then returns
     * it as the data Uri of a result Intent.
     */
    private fun picture(): Intent {
        val file = File(context.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent().setData(Uri.fromFile(file))
    }

    @Test
    fun pickedAvatarIsUploadedAndReadBackThroughObs() {
        kit.openSettings()
        compose.onNodeWithText("修改头像").performClick()
        // The picker opened by the click is answered with RESULT_OK and the PNG's Intent.
        kit.answerPicker(picture())
        var url: String? = null
        // The server is polled until the user's avatarUrl is non-null, and that URL is kept for
        // the download below.
        compose.waitFor { runBlocking { kit.api.getUserInfo(kit.userManager.getAppAccountId()).data!!.avatarUrl }?.also { url = it } != null }
        val downloader = ObsImageDownloader(context)
        // The uploaded image is fetched back at size 256, and the test needs only a non-null
        // result.
        assertNotNull(runBlocking { downloader.getIntelligentOptimizedObsImage(url!!, 256, forceReload = true) })
    }

    @Test
    fun deniedSmsPermissionShowsTheGuide_grantedTurnsRecognitionOn() {
        kit.openSettings()
        compose.onNodeWithText("短信自动识别").performScrollTo().performClick()
        // Every requested permission is denied, which should bring up the permission guide.
        kit.answerPermissions(granted = false)
        compose.waitFor { shown("请确保打开以下权限") }
        // Cancel closes the guide, so the switch can be tapped again.
        compose.onNodeWithText("取消").performClick()

        compose.onNodeWithText("短信自动识别").performScrollTo().performClick()
        kit.answerPermissions(granted = true)
        // After every permission is granted, the stored auto-sync flag must turn true.
        compose.waitFor { runBlocking { kit.userManager.isAutoSyncSms() } }
    }

    @Test
    fun chosenBackgroundWithBlurTenIsStored() {
        kit.openSettings()
        compose.onNodeWithText("自定义背景").performScrollTo().performClick()
        compose.onNodeWithText("选择图片").performClick()
        kit.answerPicker(picture())
        compose.waitFor { runBlocking { kit.userManager.getCustomBackgroundImage() }.isNotEmpty() }
        // Matching the text together with isToggleable picks the background's switch rather than
        // the entry clicked earlier.
        compose.onNode(hasText("自定义背景") and isToggleable()).performClick()
        // The first node offering SetProgress, the blur slider, is set to 10f.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
        // The stored blur is compared as the integer 10, with the background switch also stored as
        // on.
        compose.waitFor { runBlocking { kit.userManager.isCustomBackgroundEnabled() && kit.userManager.dataStore.data.first()[UserDataKeys.blurKey] == 10 } }
    }

    @Test
    fun updateLogSheetOpens() {
        kit.openSettings()
        compose.onNodeWithText("版本日志").performScrollTo().performClick()
        compose.waitFor { shown("版本更新日志") }
    }
}
