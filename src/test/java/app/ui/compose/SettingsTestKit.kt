package app.ui.compose

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import obs.ObsStandIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** Base of the settings tests: the stand-ins start before the app (it reads their settings when it starts); OBS serves after the backend. */
abstract class SettingsTestBase : BackendStandInTest() {
    @get:Rule val compose = createEmptyComposeRule()
    val kit by lazy { SettingsTestKit(compose, backend) }

    /** The stored settings are cleared again, so later tests start from the defaults. */
    @After
    fun closeActivity() {
        kit.stop()
        runBlocking { kit.userManager.clear() }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun serveObs() = ObsStandIn.serve(backend)
    }
}

/**
 * Settings tests: the backend and OBS stand-ins, a stored login, MainActivity opened on the
 * settings tab. Activity results (image picks, permission requests) are answered by the test.
 */
class SettingsTestKit(private val compose: ComposeTestRule, val backend: BackendStandIn) {
    /** A new account for each test, so the server's per-account data starts empty. */
    val phone = "139" + (10_000_000..99_999_999).random()
    val userManager get() = TestApp.graph.userManagerProvider.get() as UserManager
    val api get() = TestApp.graph.apiServiceProvider.get() as ApiService
    private lateinit var scenario: ActivityScenario<MainActivity>

    init {
        runBlocking { userManager.clear() }
        TestApp.logIn(backend, phone)
    }

    fun openSettings() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.onAllNodes(hasText("设置")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("设置").performClick()
        compose.waitFor { compose.onAllNodes(hasText("修改昵称")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun activity(): Activity { var a: Activity? = null; scenario.onActivity { a = it }; return a!! }

    /** Answers the activity started for a result (the image picker) with [data]. */
    fun answerPicker(data: Intent) {
        val shadow = shadowOf(activity())
        compose.waitFor { shadow.peekNextStartedActivityForResult() != null }
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    /** Answers the last permission request: every permission [granted] or denied. */
    fun answerPermissions(granted: Boolean) {
        val activity = activity()
        val shadow = shadowOf(activity)
        compose.waitFor { shadow.lastRequestedPermission != null }
        val request = shadow.lastRequestedPermission
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    fun stopActivity() = scenario.close()

    fun stop() {
        if (::scenario.isInitialized) scenario.close()
    }

    companion object {
        /** The text field of the dialog or sheet on top (the tabs underneath have their search fields). */
        fun ComposeTestRule.dialogTextField() = onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().lastIndex] }

        /** Runs the main looper until [condition] holds (compose's waitUntil does not run it here). */
        fun ComposeTestRule.waitFor(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                waitForIdle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
                Thread.sleep(20)
            }
        }
    }
}
