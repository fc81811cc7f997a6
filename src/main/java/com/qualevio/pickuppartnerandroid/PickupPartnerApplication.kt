package com.qualevio.pickuppartnerandroid

import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent

@HiltAndroidApp
class PickupPartnerApplication : Hilt_PickupPartnerApplication() {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ComponentsEntryPoint

    override fun onCreate() {
        super.onCreate()
        WechatPayManager.init(this)
    }
}
