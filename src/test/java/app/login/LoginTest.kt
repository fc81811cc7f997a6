package app.login

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.data.repository.AuthRepository
import app.di.PreferencesModule
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.WechatLoginResult
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import wechat.WeChatStandIn

/** The login jobs from the login screen through MainActivity, against the backend and WeChat stand-ins. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendStandInTest() {
    /**
     * The rule launches MainActivity before each test, so every test starts on whatever screen the
     * app opens with.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each access builds a new UserManager over the DataStore that PreferencesModule provides, so
     * every assertion reads freshly stored values.
     */
    private val userManager get() = UserManager(PreferencesModule.provideDataStore(app))

    // Each test signs in to WeChat as a user of its own, new to the backend.
    @Before
    fun wechat() {
        WeChatStandIn.install(app)
        val wechatUser = "wx-" + System.nanoTime()
        WeChatStandIn.authCode = { backend.wechatCode(wechatUser) }
    }

    // Network replies and DataStore writes resume on the main looper: let it run until [done].
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 15 s. Each round sleeps 20 ms, idles the main looper and waits for
        // Compose to go idle. If done is already true, nothing is pumped, and a timeout fails
        // through check with IllegalStateException.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            rule.waitForIdle()
        }
    }

    /**
     * fetchSemanticsNodes returns an empty list rather than failing, so this is a plain yes/no
     * probe for an exact text match.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun enterCode(field: String, phone: String, send: () -> Unit) {
        // The field is found by being editable and showing the given text, such as the phone
        // field's "手机号".
        rule.onNode(hasSetTextAction() and hasText(field)).performTextInput(phone)
        send()
        // The code is read only once the backend has recorded one for this phone, so the !! below
        // cannot meet null.
        waitFor { backend.smsCode(phone) != null }
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(backend.smsCode(phone)!!)
    }

    private fun assertLoggedInOnMain(phone: String) {
        waitFor { shown("待取") } // the main screen's first tab
        // UserManager reads are suspend calls, hence runBlocking.
        runBlocking {
            assertTrue(userManager.isLoggedIn())
            assertTrue(userManager.getToken().isNotEmpty())
            assertEquals(phone, userManager.userInfoFlow.first().phoneNumber)
        }
    }

    @Test
    fun smsCodeLoginOpensMain() {
        // Every record published to the java.util.logging logger named okhttp3.OkHttpClient is
        // collected into a thread-safe list while the login runs.
        val networkLog = Logger.getLogger("okhttp3.OkHttpClient")
        val logged = CopyOnWriteArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        networkLog.addHandler(handler)
        enterCode("手机号", "13800138000") { rule.onNodeWithText("获取验证码").performClick() }
        rule.onNodeWithText("登录").performClick()
        assertLoggedInOnMain("13800138000")
        networkLog.removeHandler(handler)
        // The requests are logged, but not the token that the login returned and later requests carry.
        val token = runBlocking { userManager.getToken() }
        // The check needs at least one captured message. It cannot pass vacuously on an empty
        // token, because assertLoggedInOnMain has already asserted the token is non-empty.
        assertTrue(logged.isNotEmpty() && logged.none { token in it })
    }

    @Test
    fun emptyPhoneIsRefusedWithTheFormsMessage() {
        // The send is clicked with the phone field untouched, so the form validates an empty
        // number.
        rule.onNodeWithText("获取验证码").performClick()
        waitFor { shown("请输入正确的手机号（1开头，11位数字）") }
        // Besides the message, the backend must not have issued any code for the empty number.
        assertNull(backend.smsCode(""))
    }

    @Test
    fun wechatLoginOfNewIdentityOpensBindSheet() {
        rule.onNodeWithText("微信登录").performClick() // switch to the WeChat form
        // The same label now belongs to the WeChat form's own login button.
        rule.onNodeWithText("微信登录").performClick()
        waitFor { shown("绑定手机号") }
        // While the bind sheet is shown, nothing is stored as logged in.
        runBlocking { assertTrue(!userManager.isLoggedIn()) }
    }

    @Test
    fun bindingPhoneToWechatLogsIn() {
        rule.onNodeWithText("微信登录").performClick()
        rule.onNodeWithText("微信登录").performClick()
        waitFor { shown("绑定手机号") }
        enterCode("手机号", "13900139000") { rule.onNodeWithText("获取验证码").performClick() }
        rule.onNodeWithText("绑定并登录").performClick()
        assertLoggedInOnMain("13900139000")
    }

    @Test
    fun phoneHeldByAnotherWechatOffersTheContactPath() {
        val auth = TestApp.graph.authRepositoryProvider.get() as AuthRepository
        runBlocking { // another WeChat identity binds the phone first
            // The casts assume that a never-seen WeChat code logs in successfully and asks for a
            // phone; any other reply fails the test with ClassCastException.
            val unionId = ((auth.wechatLogin(backend.wechatCode("wx-holder")) as Resource.Success).data as WechatLoginResult.NeedBindPhone).unionId
            auth.sendBindCode("13900139001", unionId)
            // After this bind, "13900139001" belongs to the holder identity, so the UI's bind
            // attempt below hits an occupied phone.
            auth.bindPhoneLogin(unionId, "13900139001", backend.smsCode("13900139001")!!)
        }
        rule.onNodeWithText("微信登录").performClick()
        rule.onNodeWithText("微信登录").performClick()
        waitFor { shown("绑定手机号") }
        enterCode("手机号", "13900139001") { rule.onNodeWithText("获取验证码").performClick() }
        rule.onNodeWithText("绑定并登录").performClick()
        // The contact path is recognised by its "复制邮箱" action appearing.
        waitFor { shown("复制邮箱") }
    }
}
