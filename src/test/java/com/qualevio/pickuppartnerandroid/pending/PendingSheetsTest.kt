package com.qualevio.pickuppartnerandroid.pending

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.data.repository.RoomPackageRepository
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.model.SubscriptionQueryRequest
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.addOnServer
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.serverPackages
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitFor
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitForText
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The pending screen's sheets: subscribe a waybill from the add menu, a package's visibility in the room. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingSheetsTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * These are getters, so each use reads the provider of the application that is running now.
     */
    private val api get() = TestApp.graph.apiServiceProvider.get() as ApiService
    private val rooms get() = TestApp.graph.roomPackageRepositoryProvider.get() as RoomPackageRepository

    /**
     * Stores phone's login and runs block while MainActivity is open, closing the activity
     * afterwards; the room test calls it several times to switch users.
     */
    private fun asUser(phone: String, block: () -> Unit) {
        TestApp.logIn(backend, phone)
        ActivityScenario.launch(MainActivity::class.java).use { block() }
    }

    @Test
    fun aWaybillTypedInTheMenusSubscribeSheetIsSubscribedOnTheServer() = asUser("13800000601") {
        compose.waitForText("暂无待取包裹")
        compose.onNodeWithContentDescription("添加").performClick()
        compose.waitForText("订阅运单号")
        compose.onNodeWithText("订阅运单号").performClick()
        // The sheet is ready once a label containing the remaining-subscription text shows.
        compose.waitFor(hasText("剩余订阅", substring = true))
        compose.onNodeWithText("请输入运单号").performTextInput("SF1234567890123")
        compose.onNodeWithText("识别").performClick()
        // After recognition, the courier name for the waybill is shown.
        compose.waitForText("顺丰速运")
        compose.onNodeWithText("订阅").performClick()
        compose.waitForText("顺丰速运 SF1234567890123")
        TestApp.screenshot(compose.onRoot(), "pending-subscribe-sheet")
        // The date range is wide so the query returns the subscription whatever the current date.
        val records = runBlocking { api.querySubscriptions(SubscriptionQueryRequest("2000-01-01", "2100-01-01")).data.orEmpty() }
        assertEquals(listOf("SF1234567890123"), records.map { it.logisticCode })
    }

    @Test
    fun theOwnerHidesAndShowsAPackageForARoomMate() {
        // Both numbers log in once before setup, with 0611 last, so the owner's calls that follow
        // run as 0611.
        TestApp.logIn(backend, "13800000612")
        TestApp.logIn(backend, "13800000611")
        backend.setMember("13800000611", 30)
        // Room calls run as whoever logged in last: the owner creates the room and adds 7-1-0001,
        // then the mate joins and adds 7-2-0002.
        val code = runBlocking { (rooms.createRoom() as Resource.Success).data.roomCode }
        addOnServer("7-1-0001", "中通快递", "菜鸟驿站")
        val mate = TestApp.logIn(backend, "13800000612")
        runBlocking { rooms.joinRoom(code) }
        addOnServer("7-2-0002", "中通快递", "菜鸟驿站")
        TestApp.logIn(backend, "13800000611")
        runBlocking { rooms.batchSubmitPackages(listOf(mate.appAccountId)) }
        // single() requires exactly one package in the server list it reads; visibleUserIds is
        // compared as a string.
        fun visibleOnServer() = serverPackages().single().visibleUserIds
        // The owner saves the sheet first with nobody ticked, then with the room mate ticked.
        fun ownerSaves(tickMate: Boolean, expected: String) = asUser("13800000611") {
            compose.waitFor(hasContentDescription("可见性设置"))
            compose.onNodeWithContentDescription("可见性设置").performClick()
            compose.waitForText("包裹可见性设置")
            if (tickMate) compose.onNode(hasText("用户0612") and hasClickAction()).performClick()
            TestApp.screenshot(compose.onRoot(), "pending-visibility-sheet-$tickMate")
            compose.onNodeWithText("保存设置").performClick()
            compose.waitServer { visibleOnServer() == expected }
        }
        // Saving with nobody ticked should leave visibleUserIds empty.
        ownerSaves(false, "")
        asUser("13800000612") {
            compose.waitForText("7-2-0002")
            // The mate sees its own package but not the owner's 7-1-0001.
            assertEquals(0, compose.onAllNodesWithText("7-1-0001").fetchSemanticsNodes().size)
        }
        // With the mate ticked, the server should hold just the mate's id, and the mate's screen
        // then shows 7-1-0001.
        ownerSaves(true, mate.appAccountId)
        asUser("13800000612") { compose.waitForText("7-1-0001") }
    }
}
