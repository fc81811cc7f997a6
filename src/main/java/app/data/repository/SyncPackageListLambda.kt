/*
 * Syncs a batch of deleted packages. It maps each entity id to an int, sends all of them in one
 * delete request, and removes every pending record only when the response has code 1. Any error or
 * other code returns early and keeps all records.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.Resource

import kotlinx.coroutines.CoroutineScope

/**
 * 包裹列表删除同步任务
 */
internal class SyncPackageListLambda(
    private val packageList: ArrayList<PackageEntity>,
    private val repository: PackageRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids = ArrayList<Int>(packageList.size)
        for (pkg in packageList) {
            // If parseLocalId returns null, this throws before any request is sent.
            ids.add(PackageRepository.parseLocalId(pkg.id)!!)
        }

        val apiCall = DeletePackageListLambda(ids, repository)
        when (val apiResult = repository.safeApiCall(apiCall)) {
            is Resource.Success -> {
                val responseBody = apiResult.data
                // For example, code 0 returns here with no records removed.
                if (responseBody.code != 1) return
            }
            is Resource.Error, is Resource.Loading -> return
        }

        // Pending records are removed by entity id, not by the parsed int.
        for (pkg in packageList) {
            // 逐个移除待同步记录
            repository.removePendingByPackageId(pkg.id)
        }
    }
}
