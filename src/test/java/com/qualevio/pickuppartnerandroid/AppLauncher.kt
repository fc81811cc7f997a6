package com.qualevio.pickuppartnerandroid

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import backend.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (surefire's default includes skip it): starts the app from MainActivity under Robolectric, with the
 * backend stand-in up, and does what the properties say:
 *   launch.login=<phone>          log that phone in first (stored login, as after an SMS login)
 *   launch.steps=<s1;s2;...>      click:<tag or text> | type:<tag or text>=<text> | wait:<ms>
 *   launch.name=<name>            screenshot target/screenshots/<name>.png (default "app")
 * Then it prints the screen's semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        System.getProperty("launch.login")?.takeIf { it.isNotBlank() }?.let { TestApp.logIn(backend, it) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            for (step in System.getProperty("launch.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                val (verb, arg) = step.split(':', limit = 2)
                when (verb) {
                    "click" -> node(arg).performClick()
                    "type" -> arg.split('=', limit = 2).let { (target, text) -> node(target).performTextInput(text) }
                    "wait" -> Thread.sleep(arg.toLong())
                }
                compose.waitForIdle()
            }
            Thread.sleep(300)
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            println("screenshot: " + TestApp.screenshot(compose.onRoot(), System.getProperty("launch.name", "app")).absolutePath)
        }
    }

    private fun node(target: String) =
        if (compose.onAllNodes(hasTestTag(target)).fetchSemanticsNodes().isNotEmpty()) compose.onNode(hasTestTag(target))
        else compose.onAllNodes(hasText(target)).onFirst()

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() { backend = BackendStandIn.start() }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
