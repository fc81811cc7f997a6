package app.di

import android.content.Context
import androidx.room.Room
import com.qualevio.pickuppartnerandroid.data.local.AppDatabase
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao

/**
 * Database bindings: one Room database file and the DAOs taken from it.
 */
object DatabaseModule {

    fun provideAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "pickup_partner.db").build()

    fun providePackageDao(database: AppDatabase): PackageDao = database.packageDao()

    fun providePendingOperationDao(database: AppDatabase): PendingOperationDao = database.pendingOperationDao()
}
