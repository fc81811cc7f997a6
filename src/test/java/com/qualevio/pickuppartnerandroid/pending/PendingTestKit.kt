/*
 * Seeds and reads server packages through the app's own ApiService, taken from TestApp.graph, and
 * adds polling waits to ComposeTestRule. Each server call runs under runBlocking, so the caller
 * continues only after the response has arrived. Each wait idles the main looper before it checks,
 * because Robolectric runs queued main-thread work only then. waitUntil fails the test after the
 * timeout, 20 seconds unless given.
 */
package com.qualevio.pickuppartnerandroid.pending

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.qualevio.pickuppartnerandroid.TestApp
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageInfoDTO
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Server-side set-up and checks for the pending-tab tests, through the app's own ApiService. */
object PendingTestKit {
    /**
     * A getter reads the provider on every access instead of keeping one instance in a field.
     */
    private val api get() = TestApp.graph.apiServiceProvider.get() as ApiService

    /**
     * Sends a one-element batch with status 0 and the created time equal to the arrival time.
     */
    fun addOnServer(code: String, courier: String, address: String, time: String = "2025-01-02T10:00:00") = runBlocking {
        api.addPackagesBatch(listOf(PackageBatchRequest(pickupCode = code, courierCompany = courier, pickupAddress = address,
            arrivalTime = time, status = 0, createdTime = time)))
    }

    fun pickOnServer(code: String) = runBlocking {
        // single fails when no package or more than one package has the code; the id is converted
        // through Number, so any numeric type in the DTO gives an Int.
        val id = (serverPackages().single { it.pickupCode == code }.id as Number).toInt()
        // Sets status 1 for that one id through the batch endpoint.
        api.updatePackageStatusBatch(listOf(PackageStatusUpdateRequest(id, 1, "2025-01-03T10:00:00+08:00")))
    }

    /**
     * Null response data becomes an empty list instead of an exception.
     */
    fun serverPackages(): List<PackageInfoDTO> = runBlocking { api.getPackageList().data.orEmpty() }

    /**
     * Null when no server package has the code.
     */
    fun serverStatus(code: String): Int? = serverPackages().firstOrNull { it.pickupCode == code }?.status

    // Background work resumes on the main looper, which Robolectric runs only when it is idled.
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The unmerged tree lets text inside merged nodes, such as a label within a button, match on
     * its own.
     */
    fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeout: Long = 20_000) =
        waitUntil(timeout) { idleMain(); onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.waitForText(text: String) = waitFor(hasText(text))

    fun ComposeTestRule.waitGone(matcher: SemanticsMatcher, timeout: Long = 20_000) =
        waitUntil(timeout) { idleMain(); onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    /**
     * Polls a condition that is not on screen, such as server state, while still idling the main
     * looper between checks.
     */
    fun ComposeTestRule.waitServer(timeout: Long = 20_000, check: () -> Boolean) = waitUntil(timeout) { idleMain(); check() }

    /**
     * A matcher for the copy button, shared by tests that look for it.
     */
    val copyIcon = hasContentDescription("复制")
}
