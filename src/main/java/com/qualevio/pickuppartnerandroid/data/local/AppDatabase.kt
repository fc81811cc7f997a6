/*
 * Room database over the package and pending-operation tables, handing out one DAO per table and
 * storing status values through PackageStatusConverter.
 */
package com.qualevio.pickuppartnerandroid.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.user.PackageStatusConverter

/**
 * Changing either entity requires raising version.
 */
@Database(entities = [PackageEntity::class, PendingOperationEntity::class], version = 3, exportSchema = false)
@TypeConverters(PackageStatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun packageDao(): PackageDao
    abstract fun pendingOperationDao(): PendingOperationDao
}
