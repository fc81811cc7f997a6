/*
 * Reconciles local packages with a server list and updates statuses in bulk. syncPackages deletes
 * local packages absent from the list, keeping long all-digit IDs unless a server package shares
 * their pickup code and courier, then inserts the full list.
 */
package app.user

import androidx.room.Transaction
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType

@Transaction
suspend fun PackageDao.syncPackages(packages: List<PackageEntity>) {
    // 1. 获取本地已有所有包裹
    val localPackages = getAllPackages()
    
    // 2. 找出服务器返回中不存在的本地包裹
    val serverPackages = packages
    val serverIds = serverPackages.map { it.id }.toSet()
    val packagesToDelete = localPackages.filter { it.id !in serverIds }
    
    // 3. 删除这些包裹
    if (packagesToDelete.isNotEmpty()) {
        // 长度不少于 13 的纯数字单号：仅当服务器有相同取件码和快递公司的包裹时才删除
        // 其余单号一律删除
        val idsToDelete = packagesToDelete.filter {
            // Example: an absent local ID 1234567890123 is deleted only if a server package
            // matches its pickup code and courier; ID SF12 always is.
            if (it.id.length >= 13 && it.id.all { ch -> ch.isDigit() }) {
                serverPackages.any { server ->
                    server.pickupCode == it.pickupCode && server.courierCompany == it.courierCompany
                }
            } else {
                true
            }
        }.map { it.id }.toMutableList()

        if (idsToDelete.isNotEmpty()) {
            deletePackagesByIds(idsToDelete)
        }
    }
    
    // 4. 将新同步的数据插入
    if (packages.isNotEmpty()) {
        insertPackages(packages)
    }
}

@Transaction
suspend fun PackageDao.updatePackageStatuses(ids: List<String>, status: PackageStatusType, timestamp: String?) {
    // Every ID gets the same status and timestamp, and an empty list does nothing.
    ids.forEach { updatePackageStatus(it, status, timestamp) }
}
