package com.qualevio.pickuppartnerandroid

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import wechat.WeChatStandIn

/**
 * Not a test (surefire's default includes skip it): starts the app from MainActivity under Robolectric, with the
 * backend stand-in up, and does what the properties say:
 *   launch.login=<phone>          log that phone in first (stored login, as after an SMS login)
 *   launch.steps=<s1;s2;...>      click:<tag, text, content description or role> | long:<the same> (long press)
 *                                 | scroll:<the same> (into view)
 *                                 | type:<tag or text>=<text> | wait:<ms>
 *                                 | code:<tag or text>=<phone> (types the SMS code the stand-in sent to that phone)
 *   launch.wechat=<user>          who signs in through the WeChat stand-in (default "wx-launch")
 *   launch.name=<name>            screenshot target/screenshots/<name>.png (default "app")
 * Then it prints the screen's semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        System.getProperty("launch.login")?.takeIf { it.isNotBlank() }?.let { TestApp.logIn(backend, it) }
        WeChatStandIn.install(ApplicationProvider.getApplicationContext())
        WeChatStandIn.authCode = { backend.wechatCode(System.getProperty("launch.wechat", "wx-launch")) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            for (step in System.getProperty("launch.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                val (verb, arg) = step.split(':', limit = 2)
                when (verb) {
                    "click" -> node(arg).performClick()
                    "long" -> node(arg).performTouchInput { longClick() }
                    "scroll" -> node(arg).performScrollTo()
                    "type" -> arg.split('=', limit = 2).let { (target, text) -> node(target).performTextInput(text) }
                    "code" -> arg.split('=', limit = 2).let { (target, phone) -> node(target).performTextInput(backend.smsCode(phone)!!) }
                    // The app runs meanwhile: network replies resume on the main looper.
                    "wait" -> (System.currentTimeMillis() + arg.toLong()).let { end ->
                        while (System.currentTimeMillis() < end) { Thread.sleep(20); compose.waitForIdle() }
                    }
                }
                compose.waitForIdle()
            }
            Thread.sleep(300)
            compose.waitForIdle()
            // One root per window: the activity's, then any open dialog or sheet. A node's capture shows only the
            // activity's window, so with a dialog open the screenshot is of the whole screen.
            val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
            val count = roots.fetchSemanticsNodes().size
            for (i in 0 until count) println(roots[i].printToString(maxDepth = Int.MAX_VALUE))
            val shot = TestApp.screenshot(roots[0], System.getProperty("launch.name", "app"))
            if (count > 1) shot.outputStream().use {
                InstrumentationRegistry.getInstrumentation().uiAutomation.takeScreenshot().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("screenshot: " + shot.absolutePath)
            println("toasts shown: " + ShadowToast.shownToastCount() + ", last: " + ShadowToast.getTextOfLatestToast())
        }
    }

    private fun node(target: String) =
        if (compose.onAllNodes(hasTestTag(target)).fetchSemanticsNodes().isNotEmpty()) compose.onNode(hasTestTag(target))
        else shown(hasText(target)) ?: shown(hasContentDescription(target)) ?: compose.onAllNodes(hasText(target) or hasRole(target)).onFirst()

    private fun hasRole(role: String) = SemanticsMatcher("role $role") { it.config.getOrNull(SemanticsProperties.Role).toString() == role }

    // The first node on screen: a sheet's button before a hidden one of the same name; a text before an icon.
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).let { nodes ->
        (0 until nodes.fetchSemanticsNodes().size).map { nodes[it] }.firstOrNull { runCatching { it.assertIsDisplayed() }.isSuccess }
    }
}
