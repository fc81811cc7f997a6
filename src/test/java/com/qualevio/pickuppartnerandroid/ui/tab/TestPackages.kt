package com.qualevio.pickuppartnerandroid.ui.tab

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.repository.PackageRepository
import backend.BackendStandIn
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** Packages for the picked/stats/share tests, saved through the app's repository as the add sheet does. */
object TestPackages {
    fun pkg(code: String, courier: String, time: String) = PackageInfo(id = "", pickupCode = code, courierCompany = courier,
        pickupAddress = "菜鸟驿站", arrivalTime = time, status = PackageStatusType.PENDING, createdTime = time)

    /** Saves [packages] for the logged-in user and waits until the server has them (and, if [picked], their picked status). */
    fun save(packages: List<PackageInfo>, picked: Boolean) = runBlocking {
        val repository = TestApp.graph.packageRepositoryProvider.get() as PackageRepository
        repository.saveLocalPackages(packages)
        until { (repository.syncPackages() as? Resource.Success)?.data?.size == packages.size }
        if (picked) {
            repository.packageDao.getAllPackages().forEach { repository.markAsPickedUp(it.id) }
            until { (repository.syncPackages() as? Resource.Success)?.data?.all { it.status == PackageStatusType.PICKED_UP } == true }
        }
    }

    private suspend fun until(condition: suspend () -> Boolean) {
        repeat(50) { if (condition()) return; delay(100) }
        error("condition not met")
    }
}

/** Waits for [check], letting the main thread run the app's coroutines in between. */
fun ComposeTestRule.eventually(check: () -> Boolean) {
    repeat(50) {
        waitForIdle()
        if (check()) return
        Thread.sleep(100)
    }
    error("condition not met")
}

/** Opens the picked detail of [code]; a tap that lands while a sync replaces the card is repeated. */
fun ComposeTestRule.openDetail(code: String) = eventually {
    if (onAllNodes(hasContentDescription("还原")).fetchSemanticsNodes().isEmpty()) runCatching { onNodeWithText(code).performClick() }
    onAllNodes(hasContentDescription("还原")).fetchSemanticsNodes().isNotEmpty()
}

/** Waits until the app's start-up syncs have gone quiet (no request reaches [backend] for a second), so none lands after a change. */
fun ComposeTestRule.settle(backend: BackendStandIn) {
    var seen = -1
    while (seen != backend.requests) {
        seen = backend.requests
        Thread.sleep(1000)
        waitForIdle()
    }
}
