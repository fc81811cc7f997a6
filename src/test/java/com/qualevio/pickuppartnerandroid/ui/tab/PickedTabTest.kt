package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.data.repository.PackageRepository
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A package marked picked shows on the picked tab, and the search finds it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickedTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pickedPackageShowsAndSearchFindsIt() {
        TestApp.logIn(backend, "13800000011")
        val repository = TestApp.graph.packageRepositoryProvider.get() as PackageRepository
        runBlocking {
            repository.saveLocalPackages(listOf(
                PackageInfo(id = "", pickupCode = "6-2-1031", courierCompany = "中通快递", pickupAddress = "菜鸟驿站",
                    arrivalTime = "2025-03-03 09:00:00", status = PackageStatusType.PENDING, createdTime = "2025-03-03 09:00:00"),
                PackageInfo(id = "", pickupCode = "3-9-5520", courierCompany = "圆通速递", pickupAddress = "丰巢柜",
                    arrivalTime = "2025-03-03 10:00:00", status = PackageStatusType.PENDING, createdTime = "2025-03-03 10:00:00")
            ))
            // Marked picked once the server has given them its ids, and waited for until the server has the status.
            until { (repository.syncPackages() as? Resource.Success)?.data?.size == 2 }
            repository.packageDao.getAllPackages().forEach { repository.markAsPickedUp(it.id) }
            until { (repository.syncPackages() as? Resource.Success)?.data?.all { it.status == PackageStatusType.PICKED_UP } == true }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("已取")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("已取").performClick()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("6-2-1031")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("3-9-5520").assertExists()
            TestApp.screenshot(compose.onRoot(), "picked-tab")

            compose.onNodeWithTag("picked_search").performTextInput("5520")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("6-2-1031")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("3-9-5520").assertExists()
        }
    }

    private suspend fun until(condition: suspend () -> Boolean) {
        repeat(50) { if (condition()) return; kotlinx.coroutines.delay(100) }
        error("condition not met")
    }

    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() { backend = BackendStandIn.start() }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
