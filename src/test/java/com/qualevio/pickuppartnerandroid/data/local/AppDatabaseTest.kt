/*
 * Exercises the Room DAOs and PackageRepository against a fresh in-memory AppDatabase in each
 * test. Two helpers build a pending package row and a queued operation. The repository tests
 * replace the network with a java.lang.reflect.Proxy that answers every ApiService call with code
 * 1 and logs each call. The assertions can then check both what went to the "server" and what
 * remains in the package table and the pending-operation queue.
 */
package com.qualevio.pickuppartnerandroid.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.repository.PackageRepository
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.PackageDeleteRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.PendingOperationType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under the plain android.app.Application, so the app's own application class and its
 * dependency graph are not started for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // In-memory, so each test starts from empty tables and nothing outlives close().
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * A package row with a fixed courier, address and times and status PENDING; only the id and
     * the pickup code vary.
     */
    private fun pkg(id: String, code: String) = PackageEntity(
        id, code, "中通", "幸福小区3号楼", "2026-01-05T09:00:00+08:00", "未知", "未知",
        PackageStatusType.PENDING, "2026-01-05T09:00:00+08:00", null, null, null, null, null, null, null
    )

    /**
     * Queues an operation of the given type for packageId; operationType is stored as the enum's
     * name, which is what the assertions compare against.
     */
    private fun queued(packageId: String, type: PendingOperationType) = PendingOperationEntity(
        packageId = packageId, operationType = type.name, pickupCode = "8-2-3041", courierCompany = "中通", payloadJson = null
    )

    @Test
    fun storesPackagesAndPendingOperations() = runBlocking {
        db.packageDao().insertPackages(listOf(pkg("12", "8-2-3041"), pkg("13", "1-1-0001")))
        db.packageDao().updatePackageStatuses(listOf("12"), PackageStatusType.PICKED_UP, "2026-01-05T18:00:00+08:00")
        val opId = db.pendingOperationDao().insertPendingOperation(queued("12", PendingOperationType.UPDATE_STATUS))
        // A single increment is expected to leave retryCount at 1.
        db.pendingOperationDao().incrementRetryCount(opId)

        val picked = db.packageDao().getPackageById("12")!!
        assertEquals(PackageStatusType.PICKED_UP, picked.status)
        assertEquals("2026-01-05T18:00:00+08:00", picked.pickedUpTime)
        assertEquals(PackageStatusType.PENDING, db.packageDao().getPackageById("13")!!.status)
        val op = db.pendingOperationDao().getPendingOperationsByPackageId("12").single()
        assertEquals(PendingOperationType.UPDATE_STATUS.name, op.operationType)
        assertEquals(1, op.retryCount)
    }

    @Test
    fun syncDropsServerDeletedRowsButKeepsUnsentLocalOnes() = runBlocking {
        // "1767574800000" is a local id (epoch millis) whose CREATE has not reached the server yet.
        db.packageDao().insertPackages(listOf(pkg("12", "8-2-3041"), pkg("13", "1-1-0001"), pkg("1767574800000", "5-5-5555")))
        // Only 13 comes back from the server, so row 12 is expected to be removed while the
        // local-id row stays.
        db.packageDao().syncPackages(listOf(pkg("13", "1-1-0001")))
        assertEquals(setOf("13", "1767574800000"), db.packageDao().getAllPackages().map { it.id }.toSet())
    }

    /** A repository whose server answers every call with code 1 and records (endpoint, body). */
    private fun repository(sent: MutableList<Pair<String, Any?>>): PackageRepository {
        // The handler ignores which method was called and always returns the same ApiResponse;
        // args?.first() records the request body, or null for a call with no arguments.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            sent += method.name to args?.first()
            ApiResponse(code = 1, data = 1)
        } as ApiService
        return PackageRepository(api, db.packageDao(), db.pendingOperationDao())
    }

    @Test
    fun replaySendsQueuedDeleteAndClearsTheQueue() = runBlocking {
        val sent = mutableListOf<Pair<String, Any?>>()
        db.pendingOperationDao().insertPendingOperation(queued("12", PendingOperationType.DELETE))

        repository(sent).runOnIo()

        // The string id 12 is expected to go out as the number 12 inside a PackageDeleteRequest.
        assertEquals(listOf("deletePackages" to PackageDeleteRequest(listOf(12))), sent)
        assertEquals(0, db.pendingOperationDao().getPendingOperationsCount())
    }

    @Test
    fun deletingAPackageAddedOnTheDeviceNeverReachesTheServer() = runBlocking {
        val sent = mutableListOf<Pair<String, Any?>>()
        db.packageDao().insertPackages(listOf(pkg("1767574800000", "5-5-5555")))
        db.pendingOperationDao().insertPendingOperation(queued("1767574800000", PendingOperationType.CREATE))

        // The package exists only on the device. Deleting it is expected to drop both the local
        // row and its queued CREATE without any call to the server.
        repository(sent).deletePackage("1767574800000")

        assertEquals(emptyList<Pair<String, Any?>>(), sent)
        assertEquals(null, db.packageDao().getPackageById("1767574800000"))
        assertEquals(0, db.pendingOperationDao().getPendingOperationsCount())
    }
}
