package app.ui.components

import android.app.Application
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
import app.di.NetworkModule
import app.di.PreferencesModule
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The subscribe sheet against the backend stand-in: identify, subscribe, list with quota, end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class SubscribeWaybillSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = BackendStandIn.start()

    @After
    fun stop() = backend.stop()

    // The package list refresh after a subscription finds no local packages.
    private inline fun <reified T> emptyDao(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.name.startsWith("get")) emptyList<Any>() else Unit
    } as T

    @Before
    fun openSheet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val userManager = UserManager(PreferencesModule.provideDataStore(context))
        val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideLoggingInterceptor(), userManager)
        val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideGson()))
        runBlocking {
            api.sendSmsCode(SmsSendRequest("13800138000"))
            userManager.saveToken(api.smsLogin(SmsLoginRequest("13800138000", backend.smsCode("13800138000")!!, "phone")).data!!["token"])
        }
        val viewModel = SubscribeWaybillViewModel(ExpressRepository(api), PackageRepository(api, emptyDao<PackageDao>(), emptyDao<PendingOperationDao>()))
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent { SubscribeWaybillSheet(true, null, {}, viewModel) }
        }
        waitFor("剩余订阅 10/10")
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
        waitFor("剩余订阅 9/10")
        compose.onNodeWithText("结束订阅").performClick()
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
