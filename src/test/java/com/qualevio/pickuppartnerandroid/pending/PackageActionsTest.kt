package com.qualevio.pickuppartnerandroid.pending

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.repository.PackageRepository
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.SyncStartupTask
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.ui.tab.openDetail
import com.qualevio.pickuppartnerandroid.ui.tab.settle
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.addOnServer
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.pickOnServer
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.serverPackages
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.serverStatus
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitFor
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitForText
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitGone
import com.qualevio.pickuppartnerandroid.pending.PendingTestKit.waitServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Add/edit, mark picked, undo, delete, copy, offline replay. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PackageActionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Opens the add menu from its icon, picks the pickup-code item and waits for the manual-add
     * sheet; each wait keeps the next click from running before its target is composed.
     */
    private fun openAddSheet() {
        compose.onNodeWithContentDescription("添加").performClick()
        compose.waitForText("新增取件码")
        compose.onNodeWithText("新增取件码").performClick()
        compose.waitForText("手动添加")
    }

    /**
     * Finds a text field by its placeholder. The placeholder is a descendant node, so the unmerged
     * tree is searched, and the node that holds the set-text action is returned.
     */
    private fun field(placeholder: String) =
        compose.onNode(hasSetTextAction() and hasAnyDescendant(hasText(placeholder)), useUnmergedTree = true)

    @Test
    fun addTypedAndFromSmsThenEditAndRefuseAnEmptyCode() {
        // A phone number that no other test in this class uses, so packages seeded by those tests
        // do not appear on this account.
        TestApp.logIn(backend, "13800000301")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("暂无待取包裹")
            openAddSheet()
            // The add button stays disabled until a code is typed.
            compose.onNodeWithText("添加").assertIsNotEnabled()
            field("请输入取件码").performTextInput("A-1001")
            compose.waitFor(hasText("添加") and isEnabled())
            compose.onNodeWithText("添加").performClick()
            compose.waitForText("A-1001")
            compose.waitServer { serverStatus("A-1001") == 0 }

            openAddSheet()
            // The pasted SMS is parsed into the code field, and its bracketed sender becomes the
            // courier that is checked on the server below.
            field("粘贴").performTextInput("【菜鸟驿站】您的中通包裹已到幸福小区3号楼菜鸟驿站，请凭取件码 8-2-3041 及时领取。")
            compose.waitFor(hasText("8-2-3041"))
            compose.waitFor(hasText("添加") and isEnabled())
            compose.onNodeWithText("添加").performClick()
            compose.waitServer { serverPackages().any { it.pickupCode == "8-2-3041" && it.courierCompany == "菜鸟驿站" } }

            compose.onNodeWithText("A-1001").performClick()
            compose.waitForText("编辑包裹")
            // Replaces the code in the edit sheet, so the server should end with A-1002 in place
            // of A-1001 and no third package.
            compose.onNode(hasSetTextAction() and hasText("A-1001")).performTextReplacement("A-1002")
            compose.onNodeWithText("保存").performClick()
            compose.waitServer { serverPackages().map { it.pickupCode }.toSet() == setOf("A-1002", "8-2-3041") }
        }
    }

    @Test
    fun markOnePickedThenUndoOnThePickedTab() {
        TestApp.logIn(backend, "13800000302")
        addOnServer("B-2001", "圆通速递", "丰巢柜")
        // picked earlier: a sync that set out before a tap may land after it, so the undo is tried on this one
        addOnServer("B-2002", "圆通速递", "丰巢柜")
        pickOnServer("B-2002")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("B-2001")
            compose.settle(backend)
            // This is the card's icon button, found by content description; the click on the same
            // label as plain text a few lines below is the tab.
            compose.onNodeWithContentDescription("已取").performClick()
            compose.waitServer { serverStatus("B-2001") == 1 }
            compose.onNodeWithText("已取").performClick()
            compose.waitForText("B-2002")
            compose.openDetail("B-2002")
            compose.onNodeWithContentDescription("还原").performClick()
            compose.waitServer { serverStatus("B-2002") == 0 }
        }
    }

    @Test
    fun pickAllAndMultiSelectPickAndDelete() {
        TestApp.logIn(backend, "13800000303")
        listOf("C-1", "C-2", "C-3", "C-4").forEach { addOnServer(it, "中通快递", "菜鸟驿站") }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("C-4")
            // Multi-select mode: the next two clicks tick C-1 and C-2, and the batch delete needs
            // a confirming click.
            compose.onNodeWithText("多选").performClick()
            compose.onNodeWithText("C-1").performClick()
            compose.onNodeWithText("C-2").performClick()
            compose.onNodeWithText("批量删除").performClick()
            compose.onNodeWithText("删除").performClick()
            compose.waitServer { serverPackages().map { it.pickupCode }.toSet() == setOf("C-3", "C-4") }

            compose.onNodeWithText("多选").performClick()
            compose.onNodeWithText("C-3").performClick()
            compose.onNodeWithText("一键已取").performClick()
            compose.waitServer { serverStatus("C-3") == 1 }

            // The toolbar icon marks every remaining pending package as picked after a
            // confirmation, which leaves C-4 picked and then the empty-list text.
            compose.onNodeWithContentDescription("一键已取").performClick()
            compose.onNodeWithText("确认").performClick()
            compose.waitServer { serverStatus("C-4") == 1 }
            compose.waitFor(hasText("暂无待取包裹"))
        }
    }

    @Test
    fun swipeToDeleteOneWithConfirmationAndCopyACode() {
        TestApp.logIn(backend, "13800000304")
        addOnServer("D-1", "中通快递", "菜鸟驿站")
        addOnServer("D-2", "中通快递", "菜鸟驿站")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("D-2")
            compose.onAllNodesWithContentDescription("复制").onFirst().performClick()
            val clip = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!.primaryClip
            // Either code is accepted because the test does not fix which card comes first.
            assert(clip!!.getItemAt(0).text.toString() in setOf("D-1", "D-2"))
            // Swipes 600 px to the right from the card's centre over 300 ms, which should bring up
            // the delete confirmation.
            compose.onNodeWithText("D-1").performTouchInput { swipe(center, Offset(center.x + 600f, center.y), 300) }
            compose.waitForText("确认删除")
            compose.onNodeWithText("删除").performClick()
            compose.waitServer { serverPackages().map { it.pickupCode } == listOf("D-2") }
        }
    }

    @Test
    fun aChangeMadeOfflineStaysQueuedAndIsReplayedAtTheNextStart() {
        TestApp.logIn(backend, "13800000305")
        addOnServer("E-1", "中通快递", "菜鸟驿站")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("E-1")
            compose.settle(backend)
            link.close()
            try {
                compose.onNodeWithContentDescription("已取").performClick()
                compose.waitFor(hasText("暂无待取包裹"))
                val repository = TestApp.graph.packageRepositoryProvider.get() as PackageRepository
                // While offline, the picked change should sit in the queue as exactly one pending
                // operation.
                compose.waitServer { runBlocking { repository.pendingOperationDao.getPendingOperations() }.size == 1 }
                Thread.sleep(1500) // the background attempt fails while the link is down
            } finally {
                link.open()
            }
            // Nothing reached the server while the link was down.
            assertEquals(0, serverStatus("E-1"))
            val repository = TestApp.graph.packageRepositoryProvider.get() as PackageRepository
            // Runs the start-up sync directly, as the next app start would; this should send the
            // queued change and empty the queue.
            runBlocking { SyncStartupTask(repository).run() }
            assertEquals(1, serverStatus("E-1"))
            assertEquals(emptyList<Any>(), runBlocking { repository.pendingOperationDao.getPendingOperations() })
        }
    }

    @Test
    fun packagesAddedOnlineAndOfflineReachTheServerOnceAndStayOneRowEach() {
        TestApp.logIn(backend, "13800000306")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("暂无待取包裹")
            val repository = TestApp.graph.packageRepositoryProvider.get() as PackageRepository
            fun add(code: String) {
                openAddSheet()
                field("请输入取件码").performTextInput(code)
                compose.waitFor(hasText("添加") and isEnabled())
                compose.onNodeWithText("添加").performClick()
                compose.waitForText(code)
            }
            add("F-1")
            // the background create is done once the local row carries the server's id
            compose.waitServer {
                val serverId = serverPackages().singleOrNull()?.toPackageInfo()?.id
                serverId != null && runBlocking { repository.packageDao.getAllPackages() }.map { it.id } == listOf(serverId)
            }
            link.close()
            try {
                // This add lands only locally, so its create stays queued.
                add("F-2")
                Thread.sleep(1500) // the background create fails while the link is down
            } finally {
                link.open()
            }
            // Replays twice, so the second run must neither post F-2 again nor leave a duplicate
            // row.
            repeat(2) { runBlocking { SyncStartupTask(repository).run() } }
            assertEquals(listOf("F-1", "F-2"), serverPackages().mapNotNull { it.pickupCode }.sorted())
            assertEquals(listOf("F-1", "F-2"), runBlocking { repository.packageDao.getAllPackages() }.map { it.pickupCode }.sorted())
            assertEquals(emptyList<Any>(), runBlocking { repository.pendingOperationDao.getPendingOperations() })
        }
    }

    companion object {
        lateinit var backend: BackendStandIn
        /** The app reaches the stand-in through this forwarder, which the offline test switches off. */
        lateinit var link: TcpForwarder

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
            link = TcpForwarder(backend.baseUrl.substringAfterLast(':').trimEnd('/').toInt()).apply { open() }
            // Set before any test launches the app, pointing the base URL at the forwarder's port.
            System.setProperty("api.base.url", "http://127.0.0.1:${link.port}/")
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            link.close()
            backend.stop()
        }
    }
}

/** Forwards 127.0.0.1:port to the stand-in; close() makes the server unreachable, open() brings it back on the same port. */
class TcpForwarder(private val targetPort: Int) {
    /**
     * Holds 0 until the first open(), which binds a free port; later opens rebind that same port,
     * so the base URL set in the companion stays valid.
     */
    var port = 0
    private var server: ServerSocket? = null
    /**
     * Every live connection in both directions, so close() can cut open requests too. The list is
     * synchronized because the accept thread adds to it while close() clears it.
     */
    private val sockets = Collections.synchronizedList(ArrayList<Socket>())

    fun open() {
        // reuseAddress lets open() bind the same port again right after close(), even while that
        // port is in TIME_WAIT.
        val listener = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) }
        port = listener.localPort
        server = listener
        thread(isDaemon = true) {
            while (true) {
                // accept() throws once close() shuts the listener, which ends this thread.
                val client = runCatching { listener.accept() }.getOrNull() ?: break
                val upstream = Socket(InetAddress.getLoopbackAddress(), targetPort)
                sockets += client
                sockets += upstream
                // One copying thread runs in each direction over the same two sockets.
                pipe(client, upstream)
                pipe(upstream, client)
            }
        }
    }

    fun close() {
        server?.close()
        // Closing the connections as well as the listener makes in-flight requests fail, not only
        // new ones. Iterating inside synchronized is required for a synchronizedList.
        synchronized(sockets) { sockets.forEach { runCatching { it.close() } }; sockets.clear() }
    }

    /**
     * Copies until end of stream or an error, then closes both sockets, which in turn ends the
     * pipe running the other way.
     */
    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        runCatching { from.close() }
        runCatching { to.close() }
    }
}
