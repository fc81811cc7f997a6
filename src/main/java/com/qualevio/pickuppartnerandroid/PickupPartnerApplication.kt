/*
 * At start-up, once super.onCreate has set up Hilt's singleton component, the app initialises the
 * pay manager with itself and launches SyncStartupTask on the package repository. The entry point
 * pulls that repository from the singleton graph without field injection.
 */
package com.qualevio.pickuppartnerandroid

import app.data.repository.PackageRepository
import com.qualevio.pickuppartnerandroid.data.local.AppDatabase
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class PickupPartnerApplication : Hilt_PickupPartnerApplication() {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ComponentsEntryPoint {
        fun packageRepository(): PackageRepository
        fun appDatabase(): AppDatabase
    }

    /**
     * SupervisorJob stops one failed child from cancelling the scope; with no dispatcher given,
     * launched work runs on Dispatchers.Default.
     */
    private val appScope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        WechatPayManager.init(this)
        // Replays the changes that could not reach the server before
        val repository = EntryPoints.get(this, ComponentsEntryPoint::class.java).packageRepository()
        appScope.launch { SyncStartupTask(repository).run() }
    }
}
