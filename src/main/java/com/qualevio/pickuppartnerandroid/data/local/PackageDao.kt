/*
 * Room data access for the packages table: queries by id, pickup code and courier company, writes
 * that replace whole rows on key conflict, and status updates. Both sync and bulk status changes
 * run inside one transaction, so a failure partway rolls back every row touched. The Flow query
 * lets observers react to any later write.
 */
package com.qualevio.pickuppartnerandroid.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import kotlinx.coroutines.flow.Flow

@Dao
interface PackageDao {

    /**
     * Room re-emits the full list whenever the packages table changes.
     */
    @Query("SELECT * FROM packages")
    fun getAllPackagesFlow(): Flow<List<PackageEntity>>

    @Query("SELECT * FROM packages")
    suspend fun getAllPackages(): List<PackageEntity>

    @Query("SELECT * FROM packages WHERE id = :id LIMIT 1")
    suspend fun getPackageById(id: String): PackageEntity?

    @Query("DELETE FROM packages WHERE id = :id")
    suspend fun deletePackageById(id: String)

    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM packages WHERE pickupCode = :pickupCode LIMIT 1)")
    suspend fun existsByPickupCode(pickupCode: String): Boolean

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so every column is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPackages(packages: List<PackageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPackage(packageEntity: PackageEntity)

    /**
     * 同步服务端包裹列表。
     */
    @Transaction
    suspend fun syncPackages(serverPackages: List<PackageEntity>) {
        // An empty server list leaves local rows untouched; rows absent from the server are never
        // deleted here.
        if (serverPackages.isEmpty()) return
        insertPackages(serverPackages)
    }

    @Query("UPDATE packages SET status = :status, pickedUpTime = :pickedUpTime WHERE id = :id")
    suspend fun updatePackageStatus(id: String, status: PackageStatusType, pickedUpTime: String?)

    /**
     * Issues one UPDATE per id; with ids [a, b], both get the same status and pickedUpTime or
     * neither does.
     */
    @Transaction
    suspend fun updatePackageStatuses(ids: List<String>, status: PackageStatusType, pickedUpTime: String?) {
        for (id in ids) {
            updatePackageStatus(id, status, pickedUpTime)
        }
    }

    @Query("DELETE FROM packages WHERE id IN (:ids)")
    suspend fun deletePackagesByIds(ids: List<String>)

    @Query("SELECT * FROM packages WHERE id IN (:ids)")
    suspend fun getPackagesByIds(ids: List<String>): List<PackageEntity>

    /**
     * LIMIT 1 returns an arbitrary row if several share this code and company.
     */
    @Query("SELECT * FROM packages WHERE pickupCode = :pickupCode AND courierCompany = :courierCompany LIMIT 1")
    suspend fun getPackageByCodeAndCompany(pickupCode: String, courierCompany: String): PackageEntity?

    @Query("SELECT DISTINCT courierCompany FROM packages")
    suspend fun getAllCourierCompanies(): List<String>
}
