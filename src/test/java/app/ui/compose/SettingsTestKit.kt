package app.ui.compose

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.test.core.app.ApplicationProvider
import app.data.repository.PackageRepository
import app.data.repository.PickupStationRepository
import app.data.repository.RemoteDataSource
import app.data.repository.RoomPackageCache
import app.data.repository.RoomPackageRepository
import app.di.NetworkModule
import app.di.PreferencesModule
import app.sms.ApplicationContextHolder
import app.sms.SmsUploadManager
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import kotlinx.coroutines.runBlocking
import obs.ObsStandIn
import java.lang.reflect.Proxy

/**
 * Settings tests: the backend and OBS stand-ins, a user signed in by SMS code, the settings view
 * models built as the app's graph builds them, and the screen shown with them. Activity results
 * (permissions, image picks) are answered by [results].
 */
class SettingsTestKit(val phone: String = "13800138000") {
    val backend: BackendStandIn = BackendStandIn.start().also { ObsStandIn.serve(it) }
    val context: Context = ApplicationProvider.getApplicationContext<Application>()
    val userManager = UserManager(PreferencesModule.provideDataStore(context))
    val api = NetworkModule.provideApiService(
        NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(context, NetworkModule.provideLoggingInterceptor(), userManager),
            NetworkModule.provideGson()
        )
    )

    /** Answers each launched activity-result request with the value for its input's class. */
    var results: (Any?) -> Any? = { null }

    init {
        runBlocking {
            userManager.clear()
            api.sendSmsCode(com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest(phone))
            val login = api.smsLogin(com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest(phone, backend.smsCode(phone)!!, "phone")).data!!
            userManager.saveToken(login["token"])
            userManager.saveUser(api.getUserInfo(login["appAccountId"]!!).data!!)
            userManager.setLoginState(true)
        }
    }

    // The settings jobs never reach the package tables.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not used: ${m.name}") } as T

    fun settingsViewModel() = SettingsViewModel(
        context,
        userManager,
        RemoteDataSource(api).also { it.userManager = userManager },
        RoomPackageRepository(api, RoomPackageCache()).also { it.userManager = userManager },
        api,
        ApplicationContextHolder(context),
        SmsUploadManager(PackageRepository(api, unused<PackageDao>(), unused<PendingOperationDao>()), unused(), userManager),
        PickupStationRepository(api).also { it.userManager = userManager }
    )

    val backgroundViewModel by lazy { BackgroundViewModel(userManager, context) }

    /** SettingsScreen as the settings tab shows it, with its view models in the owner's store. */
    @Composable
    fun Screen(viewModel: SettingsViewModel, onNavigateToUserManual: () -> Unit = {}) {
        val owner = remember {
            object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore()
            }.also {
                ViewModelProvider(it.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = backgroundViewModel as T
                })[BackgroundViewModel::class.java]
            }
        }
        val registryOwner = remember { object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    dispatchResult(requestCode, results(input))
                }
            }
        } }
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalActivityResultRegistryOwner provides registryOwner) {
            SettingsScreen(viewModel, 0.dp, {}, onNavigateToUserManual)
        }
    }

    fun stop() = backend.stop()

    companion object {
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

        /** createComposeRule's ComponentActivity, known to the package manager (the app's manifest lacks it). */
        fun composeRule(compose: TestRule): TestRule = RuleChain.outerRule { base, _ ->
            object : Statement() {
                override fun evaluate() {
                    val app = ApplicationProvider.getApplicationContext<Application>()
                    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                    base.evaluate()
                }
            }
        }.around(compose)
    }
}
