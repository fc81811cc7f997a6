package room

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.data.repository.RoomPackageRepository
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The shared room from the settings tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomScreenTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Both getters call their provider on every access rather than keeping the first result, so
     * each use after a TestApp.logIn goes through the graph again.
     */
    private val userManager get() = TestApp.graph.userManagerProvider.get() as UserManager
    private val rooms get() = TestApp.graph.roomPackageRepositoryProvider.get() as RoomPackageRepository

    /**
     * Matches by substring and waits for at least count nodes. waitUntil throws once the 5000 ms
     * timeout runs out, which fails the test. For example, count 3 is not met while only two nodes
     * hold the text.
     */
    private fun waitFor(text: String, count: Int = 1) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size >= count }

    /** Opens the room screen from the settings tab as [phone] and runs [block] there. */
    private fun asUser(phone: String, block: () -> Unit) {
        TestApp.logIn(backend, phone)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("设置")
            compose.onNodeWithText("设置").performClick()
            waitFor("队友房间")
            compose.onNodeWithText("队友房间").performClick()
            waitFor("如何加入共享房间")
            block()
        }
    }

    /**
     * Joins every text segment of the node's Text property into one string, so a label built from
     * several pieces reads as one.
     */
    private fun SemanticsNodeInteraction.text() =
        fetchSemanticsNode().config[SemanticsProperties.Text].joinToString("") { it.text }

    @Test
    fun memberCreatesRoomAnotherAsksToJoinOwnerApprovesAndDissolves() {
        // Both accounts are logged in before the owner is made a member and before any UI pass
        // starts.
        TestApp.logIn(backend, "13800000002")
        TestApp.logIn(backend, "13800000001")
        backend.setMember("13800000001", 30)
        var code = ""
        asUser("13800000001") {
            waitFor("加入共享房间", 3)
            // Index 1 picks the second node that carries this text.
            compose.onAllNodesWithText("创建共享房间")[1].performClick()
            waitFor("房间 ID：")
            // The room code is read from the label's text after the colon and kept in the outer
            // variable for the applicant's pass.
            code = compose.onNodeWithText("房间 ID：", substring = true).text().substringAfter("：")
        }
        asUser("13800000002") {
            val token = runBlocking { userManager.getToken() }
            waitFor("加入共享房间", 3)
            // An empty code is refused.
            compose.onAllNodesWithText("加入共享房间")[1].performClick()
            // The check is for exactly two nodes with the prompt. The first of them then receives
            // the captured code.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("请输入房间 ID").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithText("请输入房间 ID")[0].performTextInput(code)
            compose.onAllNodesWithText("加入共享房间")[1].performClick()
            waitFor("请等待房主确认")
            TestApp.screenshot(compose.onRoot(), "room-pending-approval")
            runBlocking {
                // The last applied room must equal the code that was typed, and the token must
                // match the one read before the request, so applying does not replace the session.
                assertEquals(code, userManager.lastAppliedRoomFlow.first())
                assertEquals(token, userManager.getToken())
            }
        }
        asUser("13800000001") {
            waitFor("同意")
            compose.onNodeWithText("同意").performClick()
            waitFor("移除")
            TestApp.screenshot(compose.onRoot(), "room-owner-approved")
            // The button has to be scrolled into view before the click. The confirm dialog's
            // button is pressed next.
            compose.onNodeWithText("解散房间").performScrollTo().performClick()
            compose.onNodeWithText("解散").performClick()
            waitFor("加入共享房间", 3)
        }
        for (phone in listOf("13800000001", "13800000002")) {
            TestApp.logIn(backend, phone)
            // The cast throws if checkInRoom returns anything other than Success, so a failed call
            // fails the test too.
            assertEquals(null, runBlocking { (rooms.checkInRoom() as Resource.Success).data.roomId })
        }
    }

    @Test
    fun nonMemberGetsTheMembershipMessageOnCreate() {
        asUser("13800000003") {
            waitFor("加入共享房间", 3)
            compose.onAllNodesWithText("创建共享房间")[1].performClick()
            waitFor("需要会员才能创建房间")
        }
    }

    @Test
    fun roomMateSeesTheOwnersVisiblePackagesOnly() {
        TestApp.logIn(backend, "13800000005")
        // The owner logs in last, so the room and packages below are created under the owner's
        // session.
        TestApp.logIn(backend, "13800000004")
        backend.setMember("13800000004", 30)
        val api = TestApp.graph.apiServiceProvider.get() as ApiService
        val code = runBlocking { (rooms.createRoom() as Resource.Success).data.roomCode }
        val ids = runBlocking {
            // Both packages are posted in one batch, and their ids are kept in the order they were
            // sent. ids[1] is the one hidden later.
            api.addPackagesBatch(listOf("1-1-1001", "2-2-2002").map {
                PackageBatchRequest(pickupCode = it, courierCompany = "中通快递", pickupAddress = "菜鸟驿站",
                    arrivalTime = "2025-01-02T10:00:00", status = 0, createdTime = "2025-01-02T10:00:00")
            }).data!!.map { it.toPackageInfo().id }
        }
        TestApp.logIn(backend, "13800000005")
        runBlocking { rooms.joinRoom(code) }
        TestApp.logIn(backend, "13800000004")
        runBlocking {
            // The owner's room info is searched for its first member whose isApproved is false,
            // the account that just asked to join.
            val mate = (rooms.getRoomInfo() as Resource.Success).data.members!!.first { !it.isApproved }
            rooms.batchSubmitPackages(listOf(mate.appAccountId))
            // The owner clears the second package's list in its visibility sheet.
            rooms.updatePackageDisplay(ids[1], "")
        }
        TestApp.logIn(backend, "13800000005")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("1-1-1001")
            TestApp.screenshot(compose.onRoot(), "room-mate-pending")
            // The hidden package's code must match zero nodes, even as a substring.
            assertEquals(0, compose.onAllNodesWithText("2-2-2002", substring = true).fetchSemanticsNodes().size)
        }
    }
}
