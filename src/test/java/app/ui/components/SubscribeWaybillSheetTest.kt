package app.ui.components

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.repository.ExpressRepository
import app.data.repository.PackageRepository
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscribe sheet against the backend stand-in: identify, subscribe, list with quota, end. */
@RunWith(RobolectricTestRunner::class)
class SubscribeWaybillSheetTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The sheet with the view model the app's graph builds, for a user logged in as the app stores it. */
    @Before
    fun openSheet() {
        // The login is stored before the view model exists, so its first requests go out as that
        // user.
        TestApp.logIn(backend, "13800138000")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = SubscribeWaybillViewModel(
            TestApp.graph.expressRepositoryProvider.get() as ExpressRepository,
            TestApp.graph.packageRepositoryProvider.get() as PackageRepository
        )
        // Robolectric resolves an activity only if the package manager lists it, so
        // ComponentActivity is registered before launching.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { SubscribeWaybillSheet(true, null, {}, viewModel) }
        }
        waitFor("剩余订阅")
    }

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun subscribingAddsTheWaybillToTheListAndLowersTheQuota() {
        compose.onNodeWithText("识别").performClick()
        // An empty number is refused with the toast.
        compose.waitUntil(5000) { compose.onAllNodesWithText("请输入运单号").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("请输入运单号")[0].performTextInput("SF1234567890123")
        compose.onNodeWithText("识别").performClick()
        waitFor("顺丰速运")
        compose.onNodeWithText("订阅").performClick()
        waitFor("顺丰速运 SF1234567890123")
        // One subscription lowers the quota from 10 to 9.
        waitFor("剩余订阅 9/10")
        compose.onNodeWithText("结束订阅").performClick()
        // The second "结束订阅" node is the confirm button of the dialog that the first click opened.
        compose.onAllNodesWithText("结束订阅")[1].performClick()
        waitFor("已结束")
    }

    @Test
    fun anUnknownNumberShowsTheIdentifyError() {
        compose.onNodeWithText("请输入运单号").performTextInput("XX0000")
        compose.onNodeWithText("识别").performClick()
        waitFor("快件已签收，请重新查询")
    }
}
