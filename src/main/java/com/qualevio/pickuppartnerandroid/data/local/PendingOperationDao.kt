/*
 * Room access to the pending_operations queue: rows are inserted, read oldest first by createdAt
 * as a one-shot list or a live Flow, and deleted one by one by id or all at once for a package.
 */
package com.qualevio.pickuppartnerandroid.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface PendingOperationDao {

    /**
     * Returns the row id that Room generated, which callers can pass to deletePendingOperationById
     * or incrementRetryCount.
     */
    @Insert
    suspend fun insertPendingOperation(operation: PendingOperationEntity): Long

    @Query("SELECT * FROM pending_operations ORDER BY createdAt ASC")
    suspend fun getPendingOperations(): List<PendingOperationEntity>

    @Query("SELECT * FROM pending_operations ORDER BY createdAt ASC")
    fun getAllPendingOperationsFlow(): Flow<List<PendingOperationEntity>>

    @Query("DELETE FROM pending_operations WHERE id = :id")
    suspend fun deletePendingOperationById(id: Long)

    @Query("DELETE FROM pending_operations WHERE packageId = :packageId")
    suspend fun deletePendingOperationsByPackageId(packageId: String)

    @Query("SELECT * FROM pending_operations WHERE packageId = :packageId")
    suspend fun getPendingOperationsByPackageId(packageId: String): List<PendingOperationEntity>

    @Query("SELECT COUNT(*) FROM pending_operations")
    suspend fun getPendingOperationsCount(): Int

    /**
     * The increment runs inside SQL, so no read-modify-write is needed; an unknown id updates no
     * row.
     */
    @Query("UPDATE pending_operations SET retryCount = retryCount + 1 WHERE id = :id")
    suspend fun incrementRetryCount(id: Long)
}
