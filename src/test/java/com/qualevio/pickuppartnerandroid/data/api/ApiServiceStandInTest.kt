package com.qualevio.pickuppartnerandroid.data.api

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.di.PreferencesModule
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** Login by SMS code, then add and list a package, through ApiService as NetworkModule builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // needs no more of the app than its network layer
class ApiServiceStandInTest {
    private val backend = BackendStandIn.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun smsLoginThenAddAndListPackage() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val userManager = UserManager(PreferencesModule.provideDataStore(context))
        val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideLoggingInterceptor(), userManager)
        val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideGson()))

        // Without a stored token the server answers 401.
        assertEquals(401, runCatching { api.getPackageList() }.exceptionOrNull().let { (it as HttpException).code() })

        assertEquals(true, api.sendSmsCode(SmsSendRequest("13800138000")).data?.sent)
        val login = api.smsLogin(SmsLoginRequest("13800138000", backend.smsCode("13800138000")!!, "phone"))
        assertEquals(1, login.code)
        userManager.saveToken(login.data!!["token"])

        val added = api.addPackagesBatch(listOf(PackageBatchRequest(pickupCode = "8-2-3015", courierCompany = "中通快递",
            pickupAddress = "菜鸟驿站", arrivalTime = "2025-01-02T10:00:00", status = 0, createdTime = "2025-01-02T10:00:00")))
        assertEquals(1, added.code)
        val listed = api.getPackageList().data!!.map { it.toPackageInfo() }
        assertEquals(listOf("8-2-3015" to added.data!!.single().toPackageInfo().id), listed.map { it.pickupCode to it.id })
    }
}
