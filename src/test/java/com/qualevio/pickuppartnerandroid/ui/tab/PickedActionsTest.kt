/*
 * Exercises the picked tab's restore and delete paths, once through the UI and once by calling
 * PickedViewModel directly. Packages are saved and marked picked through TestPackages, and the
 * results are read straight from the local DAO rather than from the screen. The room case builds
 * the view model from the graph's providers and sets its state flows by hand. This puts it in a
 * room with a history that misses a row, before deleting.
 */
package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.data.repository.PackageRepository
import app.data.repository.RoomPackageCache
import app.data.repository.RoomPackageRepository
import app.ui.compose.batchDeleteCoroutine
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.BackendStandInTest
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** On the picked tab: restoring a package from its detail makes it pending again; selected packages are deleted, in a room too. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickedActionsTest : BackendStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun restoreOneThenDeleteTwoSelected() {
        TestApp.logIn(backend, "13800000061")
        TestPackages.save(listOf(TestPackages.pkg("1-0-0001", "中通快递", "2025-03-03 09:00:00"),
            TestPackages.pkg("1-0-0002", "圆通速递", "2025-03-03 10:00:00"), TestPackages.pkg("1-0-0003", "韵达快递", "2025-03-03 11:00:00")), picked = true)
        // The DAO is read directly, so results are checked in the local database rather than only
        // on screen.
        val dao = (TestApp.graph.packageRepositoryProvider.get() as PackageRepository).packageDao
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("已取")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("已取").performClick()
            // Waiting for the last saved code shows the whole list has loaded.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("1-0-0003")).fetchSemanticsNodes().isNotEmpty() }
            // Start-up syncs are let go quiet first, so none can overwrite the restore or the
            // delete.
            compose.settle(backend)

            // openDetail repeats the tap until the restore button shows, since a sync can replace
            // the card mid-tap.
            compose.openDetail("1-0-0001")
            compose.onNodeWithContentDescription("还原").performClick()
            // The restore is asynchronous, so eventually polls until the local row is pending
            // again.
            compose.eventually { runBlocking { dao.getAllPackages() }.single { it.pickupCode == "1-0-0001" }.status == PackageStatusType.PENDING }

            // A long press starts selection with this package; the plain tap that follows adds the
            // next one to the selection.
            compose.onNodeWithText("1-0-0002").performTouchInput { longClick() }
            compose.onNodeWithText("1-0-0003").performClick()
            compose.onNodeWithContentDescription("批量删除").performClick()
            // This confirms the delete dialog opened by the batch-delete button.
            compose.onNodeWithText("删除").performClick()
            // Only the restored package may remain: both selected rows are gone locally.
            compose.eventually { runBlocking { dao.getAllPackages() }.map { it.pickupCode } == listOf("1-0-0001") }
        }
    }

    @Test
    fun inARoomOwnRowsMissingFromHistoryAreDeletedAndNoMarkStays() {
        val me = TestApp.logIn(backend, "13800000062")
        TestPackages.save(listOf(TestPackages.pkg("1-0-0004", "中通快递", "2025-03-03 09:00:00"),
            TestPackages.pkg("1-0-0005", "圆通速递", "2025-03-03 10:00:00"), TestPackages.pkg("1-0-0006", "韵达快递", "2025-03-03 11:00:00")), picked = true)
        val graph = TestApp.graph
        val repository = graph.packageRepositoryProvider.get() as PackageRepository
        val dao = repository.packageDao
        // The view model is built straight from the graph's providers, so its flows can be set
        // without any screen.
        val viewModel = PickedViewModel(repository, graph.roomPackageRepositoryProvider.get() as RoomPackageRepository,
            graph.roomPackageCacheProvider.get() as RoomPackageCache, graph.userManagerProvider.get() as UserManager, dao)
        runBlocking {
            // Sorting by code fixes the order, so first, second and third are 0004, 0005 and 0006;
            // destructuring needs at least three rows.
            val (first, second, third) = dao.getAllPackages().sortedBy { it.pickupCode }
            viewModel.inRoomState.value = true
            viewModel.currentUserId.value = me.appAccountId
            // The history holds only the first row, so the second is an own row that the history
            // lacks.
            viewModel.historyState.value = listOf(first) // the second came in after the history was loaded
            // Both ids are deleted, and the assertion requires that the row missing from the
            // history is removed too.
            viewModel.deletePackages(listOf(first.id, second.id))
            assertEquals(listOf(third.id), dao.getAllPackages().map { it.id })

            // After the remaining row is deleted through batchDeleteCoroutine, no id may stay in
            // the pending-ids state.
            batchDeleteCoroutine(viewModel, arrayListOf(third.id))
            assertEquals(emptySet<String>(), viewModel.pendingIdsState.value)
        }
    }
}
