/*
 * Calls the repository's runOnIo once and logs the result under the PickupPartnerApp tag: a debug
 * line on Success, a warning with the message on Error, and nothing for any other Resource.
 */
package com.qualevio.pickuppartnerandroid

import android.util.Log

import app.data.repository.PackageRepository

import com.qualevio.pickuppartnerandroid.data.model.Resource

class SyncStartupTask(
    private val repository: PackageRepository
) {
    suspend fun run() {
        when (val resource = repository.runOnIo()) {
            is Resource.Success -> Log.d("PickupPartnerApp", "启动同步完成")
            is Resource.Error -> Log.w("PickupPartnerApp", "启动同步失败: ${resource.message}")
            else -> Unit
        }
    }
}
