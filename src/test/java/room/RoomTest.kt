package room

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.data.repository.RoomPackageCache
import app.data.repository.RoomPackageRepository
import app.di.NetworkModule
import app.user.UserManager
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest
import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel
import java.io.File
import java.time.Duration
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shared room against the backend stand-in, through RoomViewModel and its actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomTest {
    private val backend = BackendStandIn.start()
    private val dir: File = Files.createTempDirectory("room").toFile()

    @After
    fun stop() = backend.stop()

    private class User(val userManager: UserManager, val repository: RoomPackageRepository) {
        val viewModel by lazy { RoomViewModel(repository, userManager) }
    }

    private fun login(phone: String): User = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val userManager = UserManager(PreferenceDataStoreFactory.create(produceFile = { File(dir, "$phone.preferences_pb") }))
        val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideLoggingInterceptor(), userManager)
        val api: ApiService = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideGson()))
        api.sendSmsCode(SmsSendRequest(phone))
        userManager.saveToken(api.smsLogin(SmsLoginRequest(phone, backend.smsCode(phone)!!, "phone")).data!!["token"])
        User(userManager, RoomPackageRepository(api, RoomPackageCache()))
    }

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun memberCreatesRoomAnotherAsksToJoinAndOwnerApproves() {
        val owner = login("13800000001")
        backend.setMember("13800000001", 30)
        val guest = login("13800000002")
        val guestToken = runBlocking { guest.userManager.getToken() }
        awaitValue { owner.viewModel.uiState.value as? RoomState.NoRoom }

        RoomViewModelAction(owner.viewModel, 5)()
        val code = awaitValue { owner.viewModel.uiState.value as? InRoom }.roomInfo.roomCode

        awaitValue { guest.viewModel.uiState.value as? RoomState.NoRoom }
        RoomViewModelAction(guest.viewModel, 6)()
        assertEquals("请输入房间 ID", guest.viewModel.errorMessage.value)
        RoomViewModelInputHandler(guest.viewModel, 1)(code)
        RoomViewModelAction(guest.viewModel, 6)()
        assertEquals(code, awaitValue { guest.viewModel.uiState.value as? PendingApproval }.roomCode)
        runBlocking {
            assertEquals(code, guest.userManager.lastAppliedRoomFlow.first())
            assertEquals(guestToken, guest.userManager.getToken())
        }

        owner.viewModel.onRefresh()
        val request = awaitValue { (owner.viewModel.uiState.value as? InRoom)?.roomInfo?.members?.firstOrNull { !it.isApproved } }
        RoomMemberAction(owner.viewModel, request, 1)()
        awaitValue { (owner.viewModel.uiState.value as? InRoom)?.roomInfo?.members?.takeIf { m -> m.size == 2 && m.all { it.isApproved } } }
        guest.viewModel.startCollecting()
        assertEquals(code, awaitValue { guest.viewModel.uiState.value as? InRoom }.roomInfo.roomCode)
    }

    @Test
    fun nonMemberCannotCreateRoom() {
        val user = login("13800000003")
        awaitValue { user.viewModel.uiState.value as? RoomState.NoRoom }
        RoomViewModelAction(user.viewModel, 5)()
        awaitValue { user.viewModel.errorMessage.value?.takeIf { it == "需要会员才能创建房间" } }
    }

    @Test
    fun roomMateSeesOnlyThePackagesTheOwnerLeftVisible() = runBlocking {
        val owner = login("13800000004")
        backend.setMember("13800000004", 30)
        val mate = login("13800000005")
        val code = (owner.repository.createRoom() as Resource.Success).data.roomCode
        mate.repository.joinRoom(code)
        owner.repository.batchSubmitPackages(listOf(pendingId(owner)))
        val added = owner.repository.apiService.addPackagesBatch(listOf("1-1-1001", "2-2-2002").map {
            PackageBatchRequest(pickupCode = it, courierCompany = "中通快递", pickupAddress = "菜鸟驿站",
                arrivalTime = "2025-01-02T10:00:00", status = 0, createdTime = "2025-01-02T10:00:00")
        }).data!!
        owner.repository.updatePackageDisplay(added[1].toPackageInfo().id, "")

        val seen = (mate.repository.loadRoomPackages() as Resource.Success).data.members.orEmpty()
            .flatMap { it.packages.orEmpty() }.map { it.toPackageInfo().pickupCode }
        assertEquals(listOf("1-1-1001"), seen)
    }

    private suspend fun pendingId(owner: User): String =
        (owner.repository.getRoomInfo() as Resource.Success).data.members!!.first { !it.isApproved }.appAccountId
}
