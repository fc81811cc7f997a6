/*
 * Keeps a local package cache and a queue of pending server operations in step with a remote API.
 * Create, pick-up, undo and delete calls on a package held locally change the database first and
 * record a CREATE, UPDATE_STATUS or DELETE entry keyed by package id. They then return, and the
 * server call runs in a coroutine on a repository-wide IO scope. Ids that parse as Int are treated
 * as server ids; any other id is temporary and cannot be sent until a successful create gives it a
 * server id and moves its queue entries there. syncPendingOperations later replays what the queue
 * still holds, while syncPackages refreshes the cache without restoring rows that have a queued
 * delete.
 */
package app.data.repository

import android.util.Log
import com.google.gson.Gson
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageBatchRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.PackageUpdateRequest
import com.qualevio.pickuppartnerandroid.data.model.PendingOperationType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.network.BaseNetworkModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 包裹仓库
 * 封装本地与远程数据源的协调逻辑，实现离线缓存与后台同步
 */
class PackageRepository(
    val apiService: ApiService,
    val packageDao: PackageDao,
    val pendingOperationDao: PendingOperationDao
) : BaseNetworkModel() {

    /**
     * Background syncs are launched here so they outlive the calling coroutine; with
     * SupervisorJob, one failing child does not cancel the others. Nothing shown cancels this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Serialises syncPendingOperations and runOnIo so two overlapping runs never replay the same
     * queue entries at once.
     */
    val syncMutex = Mutex()

    companion object {
        // One shared Gson instance, used only to read UPDATE_STATUS payloads back in
        // retryUpdateStatusOperation.
        private val gson = Gson()

        /**
         * A non-null result marks a server id, and null marks a temporary local id. "12" and " 12.0 "
         * both give 12, "abc" gives null. Doubles truncate toward zero; values beyond Int range, such
         * as the epoch-millisecond ids of packages added on the device, give null.
         */
        fun parseLocalId(packageId: String): Int? {
            return packageId.trim().toIntOrNull()
                ?: packageId.trim().toDoubleOrNull()?.takeIf { it <= Int.MAX_VALUE }?.toInt()
        }
    }

    // 保存包裹到本地数据库
    suspend fun saveLocalPackages(packages: List<PackageInfo>): Resource<List<PackageInfo>> {
        // Rows are written locally before anything is queued or sent, so the caller sees the
        // packages at once even when offline.
        val entities = packages.map { it.toEntity() }
        packageDao.insertPackages(entities)
        // One CREATE entry per package; enqueuePendingOperation replaces any earlier CREATE for
        // the same id, so saving a package twice leaves a single entry. If the background call
        // below fails, these entries are what syncPendingOperations replays through
        // retryCreateOperation.
        packages.forEach { pkg ->
            enqueuePendingOperation(
                packageId = pkg.id,
                operationType = PendingOperationType.CREATE,
                pickupCode = pkg.pickupCode,
                courierCompany = pkg.courierCompany,
                payloadJson = null
            )
        }

        // 后台同步到服务端
        scope.launch {
            // Not awaited: Success is returned before the server answers, and batchCreatePackages
            // clears the queue entries only when the server reports code 1.
            batchCreatePackages(packages)
        }

        return Resource.Success(packages)
    }

    /**
     * 批量新增到服务端并更新本地缓存
     */
    suspend fun batchCreatePackages(packages: List<PackageInfo>) {
        // Numeric ids are sent as they are. For a temporary id with random value 1999999999 and
        // index 2, the id sent is 2000000001; the cap at Int.MAX_VALUE (2147483647) only binds for
        // an index above 147483647. Status maps PENDING to 0 and every other status to 1, and a
        // blank address becomes a fixed placeholder.
        val apiRequests = packages.mapIndexed { index, pkg ->
            // 无法解析为数字的临时 ID 使用随机 ID，加上序号区分同批次包裹
            val localId = parseLocalId(pkg.id)
                ?: ((1000000000..2000000000).random() + index).coerceAtMost(Int.MAX_VALUE)
            PackageBatchRequest(
                id = localId,
                pickupCode = pkg.pickupCode,
                courierCompany = pkg.courierCompany,
                pickupAddress = pkg.pickupAddress.ifBlank { "未知地址" },
                arrivalTime = pkg.arrivalTime,
                senderInfo = pkg.senderInfo,
                estimatedWeight = pkg.estimatedWeight,
                status = if (pkg.status == PackageStatusType.PENDING) 0 else 1,
                createdTime = pkg.createdTime,
                pickedUpTime = pkg.pickedUpTime,
                noteText = pkg.noteText,
                noteImage = pkg.noteImage
            )
        }

        // safeApiCall is inherited from BaseNetworkModel; its Resource result is split below into
        // Success, Error and any other case, which is ignored.
        val result = safeApiCall {
            apiService.addPackagesBatch(apiRequests)
        }

        when (result) {
            is Resource.Success -> {
                val response = result.data
                // Code 1 with a data list is the only outcome that touches the cache or the queue.
                // A business error or network failure only logs, leaving every CREATE entry from
                // saveLocalPackages in place for a later retry.
                if (response.code == 1 && response.data != null) {
                    val remotePackages = response.data.map { it.toPackageInfo() }
                    val remoteEntities = remotePackages.map { it.toEntity() }

                    // 根据 pickupCode + courierCompany 匹配服务器 ID，清理本地临时 ID 记录
                    packages.forEach { localPkg ->
                        val matchedRemote = response.data.find {
                            it.pickupCode == localPkg.pickupCode &&
                                    it.courierCompany == localPkg.courierCompany
                        }
                        // No match, or a server row whose id equals the local one, leaves the
                        // local row to be overwritten by the insert below.
                        val remoteId = matchedRemote?.toPackageInfo()?.id.orEmpty()
                        if (remoteId.isNotEmpty() && remoteId != localPkg.id) {
                            // The temporary row is deleted before the server rows are inserted
                            // below. Its CREATE entry is dropped and its other queue entries are
                            // re-keyed to the server id so they keep pointing at an existing package.
                            packageDao.deletePackageById(localPkg.id)
                            pendingOperationDao.getPendingOperationsByPackageId(localPkg.id)
                                .filter { it.operationType == PendingOperationType.CREATE.name }
                                .forEach { pendingOperationDao.deletePendingOperationById(it.id) }
                            updatePendingPackageId(localPkg.id, remoteId)
                        }
                    }

                    // Every returned server row is cached, including any that matched no local
                    // package.
                    packageDao.insertPackages(remoteEntities)
                    // Clears what is still queued under each original id. Entries already moved to
                    // a server id survive, so a queued status change or delete for a re-keyed
                    // package is still replayed. A package with no server match loses all its
                    // entries here, its CREATE included.
                    packages.forEach { removePendingByPackageId(it.id) }
                    Log.d("PackageRepository", "批量新增同步成功，共 ${packages.size} 个包裹")
                } else {
                    Log.w("PackageRepository", "批量新增服务端业务错误: ${response.message}")
                }
            }
            is Resource.Error -> {
                Log.w("PackageRepository", "批量新增网络同步失败: ${result.message}")
            }
            else -> Unit
        }
    }

    // 同步包裹状态
    suspend fun syncPackages(): Resource<List<PackageInfo>> {
        // PackageListRequest is invoked with this repository; its Success payload carries a
        // response code and a list that is converted with toPackageInfo.
        return when (val result = safeApiCall { PackageListRequest(this)() }) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1 && response.data != null) {
                    val packages = response.data.map { it.toPackageInfo() }
                    val packageEntities = packages.map { it.toEntity() }

                    // Ids with a queued DELETE were removed locally, but the server may still list
                    // them. If reading the queue throws, this falls back to an empty set, so
                    // nothing is filtered and the refresh does not fail.
                    val pendingDeletes = try {
                        pendingOperationDao.getPendingOperations()
                            .filter { it.operationType == PendingOperationType.DELETE.name }
                            .map { it.packageId }
                            .toSet()
                    } catch (e: Exception) {
                        emptySet()
                    }

                    // Only the cache write is filtered; the returned Success still holds the full
                    // server list. Example: the server returns 5, 6 and 7, and 6 has a queued
                    // DELETE, so rows 5 and 7 go to packageDao.syncPackages while all three are
                    // returned.
                    val filteredEntities = packageEntities.filterNot { pendingDeletes.contains(it.id) }
                    packageDao.syncPackages(filteredEntities)
                    Resource.Success(packages)
                } else {
                    // A code other than 1 becomes an Error with the server message and code, and
                    // the cache stays as it was.
                    Resource.Error(response.message, response.code)
                }
            }
            is Resource.Error -> result
            else -> Resource.Loading
        }
    }

    /**
     * 在 IO 线程依次处理 pending 队列中的补偿操作
     */
    suspend fun syncPendingOperations() {
        // The queue is read once, under the lock; entries added during the pass wait for the next
        // call.
        withContext(Dispatchers.IO) {
            syncMutex.withLock {
                // Entries are handled one at a time and each request is awaited, so one slow
                // request delays the rest. An operation type matching none of the three names
                // leaves its entry untouched.
                pendingOperationDao.getPendingOperations().forEach { operation ->
                    when (operation.operationType) {
                        PendingOperationType.CREATE.name -> retryCreateOperation(operation)
                        PendingOperationType.UPDATE_STATUS.name -> retryUpdateStatusOperation(operation)
                        PendingOperationType.DELETE.name -> retryDeleteOperation(operation)
                    }
                }
            }
        }
    }

    /**
     * 在 IO 线程补偿 pending 队列（启动同步与刷新前调用）
     */
    suspend fun runOnIo(): Resource<Unit> = withContext(Dispatchers.IO) { PendingOperationSyncCall(this@PackageRepository)() }

    /**
     * 保存房间包裹到本地数据库
     */
    suspend fun updateRoomPackages(packages: List<PackageEntity>) = packageDao.insertPackages(packages)

    /**
     * 标记包裹为已取件
     * 策略：先更新本地数据库，然后在后台异步同步到服务端
     */
    suspend fun markAsPickedUp(packageId: String): Resource<Unit> {
        Log.d("PackageRepository", "markAsPickedUp 被调用, packageId='$packageId'")
        
        // 取件时间使用当前时间
        val pickupTime = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(ZonedDateTime.now())
        
        // 1. 立即更新本地数据库
        val localPackage = packageDao.getPackageById(packageId)
        // With a local row, the status and pickup time change locally, and an UPDATE_STATUS entry
        // replaces any earlier one for this package. After a pick-up and then an undo, only the
        // latest payload is queued.
        if (localPackage != null) {
            packageDao.updatePackageStatus(packageId, PackageStatusType.PICKED_UP, pickupTime)
            enqueuePendingOperation(
                packageId = packageId,
                operationType = PendingOperationType.UPDATE_STATUS,
                pickupCode = localPackage.pickupCode,
                courierCompany = localPackage.courierCompany,
                payloadJson = buildStatusPayload(PackageStatusType.PICKED_UP, pickupTime)
            )
        } else {
            // 本地不存在时直接调用远程接口
            val remoteId = parseLocalId(packageId)
            // Without a local row, the request is sent at once and its outcome returned, with no
            // local write and no queue entry, so a network failure here goes to the caller and is
            // not retried. A temporary id has no server counterpart and is rejected.
            if (remoteId == null) {
                Log.w("PackageRepository", "markAsPickedUp 包裹ID格式错误: $packageId")
                return Resource.Error("包裹ID格式错误")
            }
            val remoteResult = safeApiCall { PackageStatusBatchCall(remoteId, pickupTime, this)() }
            return when (remoteResult) {
                is Resource.Success -> {
                    val response = remoteResult.data
                    if (response.code == 1) {
                        Log.d("PackageRepository", "markAsPickedUp 远程标记成功: $packageId")
                        Resource.Success(Unit)
                    } else {
                        Resource.Error(response.message)
                    }
                }
                is Resource.Error -> remoteResult
                else -> Resource.Loading
            }
        }
        
        // 2. 后台异步同步到服务端，不阻塞调用者
        val remoteId = parseLocalId(packageId)
        // The background send happens only for server ids. The queue entry is not removed here
        // whatever the outcome, so the next syncPendingOperations pass sends the status again and
        // clears the entry on code 1.
        if (remoteId != null) {
            scope.launch {
                try {
                    val result = safeApiCall { 
                        PackageStatusBatchCall(remoteId, pickupTime, this@PackageRepository)() 
                    }
                    when (result) {
                        is Resource.Success -> {
                            val response = result.data
                            if (response.code == 1) {
                                Log.d("PackageRepository", "markAsPickedUp 后台同步成功: $packageId")
                            } else {
                                Log.w("PackageRepository", "markAsPickedUp 后台同步业务错误: ${response.message}")
                            }
                        }
                        is Resource.Error -> {
                            Log.w("PackageRepository", "markAsPickedUp 后台同步失败: ${result.message}")
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    Log.e("PackageRepository", "markAsPickedUp 后台同步异常", e)
                }
            }
        } else {
            // A temporary id keeps its UPDATE_STATUS entry; retryUpdateStatusOperation leaves it
            // waiting until a successful create moves it to the server id.
            Log.d("PackageRepository", "临时 ID 标记已取，等待转正后补偿: $packageId")
        }
        
        // 3. 立即返回成功，不等待网络请求
        return Resource.Success(Unit)
    }

    /**
     * 批量标记包裹为已取件
     * @param packageIds 包裹 ID 列表
     * @return 操作结果
     */
    suspend fun markAsPickedUpBatch(packageIds: ArrayList<String>): Resource<Unit> {
        // An empty list is an Error, and the database is not touched.
        if (packageIds.isEmpty()) {
            return Resource.Error("暂无可操作包裹")
        }

        // One timestamp is shared by every package in the batch, both locally and in the request.
        val pickedUpTime = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(ZonedDateTime.now())

        // 1. 先更新本地数据库
        val localPackages = packageDao.getPackagesByIds(packageIds)
        // The status update uses every given id, but queue entries are written, and requests sent,
        // only for ids found locally. Example: ids ["12", "tmp", "99"] with rows for "12" and
        // "tmp" queue two entries and send one update, for 12.
        packageDao.updatePackageStatuses(packageIds, PackageStatusType.PICKED_UP, pickedUpTime)
        localPackages.forEach { pkg ->
            enqueuePendingOperation(
                packageId = pkg.id,
                operationType = PendingOperationType.UPDATE_STATUS,
                pickupCode = pkg.pickupCode,
                courierCompany = pkg.courierCompany,
                payloadJson = buildStatusPayload(PackageStatusType.PICKED_UP, pickedUpTime)
            )
        }

        // 2. 后台同步到服务端（仅正式ID）
        val remotePackages = localPackages.filter { pkg ->
            parseLocalId(pkg.id) != null
        }

        // All numeric ids go in one PackageStatusBatchLambda request with status 1 and the shared
        // time. As in markAsPickedUp, the queued entries stay for the replay pass.
        if (remotePackages.isNotEmpty()) {
            scope.launch {
                try {
                    val updates = remotePackages.mapNotNull { pkg ->
                        val remoteId = parseLocalId(pkg.id) ?: return@mapNotNull null
                        PackageStatusUpdateRequest(
                            id = remoteId,
                            status = 1,
                            pickedUpTime = pickedUpTime
                        )
                    }
                    val result = safeApiCall { PackageStatusBatchLambda(updates, this@PackageRepository)() }

                    when (result) {
                        is Resource.Success -> {
                            val response = result.data
                            if (response.code == 1) {
                                Log.d("PackageRepository", "markAsPickedUpBatch 后台同步成功，共 ${remotePackages.size} 个包裹")
                            } else {
                                Log.w("PackageRepository", "markAsPickedUpBatch 后台同步业务错误: ${response.message}")
                            }
                        }
                        is Resource.Error -> {
                            Log.w("PackageRepository", "markAsPickedUpBatch 后台同步失败: ${result.message}")
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    Log.e("PackageRepository", "markAsPickedUpBatch 后台同步异常", e)
                }
            }
        }

        return Resource.Success(Unit)
    }

    /**
     * 撤销已取件标记，恢复为待取件状态
     * 策略：先更新本地数据库，然后后台异步同步到服务端
     * @param packageId 包裹ID
     */
    suspend fun undoPickedUp(packageId: String): Resource<Unit> {
        Log.d("PackageRepository", "undoPickedUp 被调用, packageId='$packageId'")
        
        // 1. 立即更新本地数据库
        val localPackage = packageDao.getPackageById(packageId)
        // Reverting clears the pickup time locally and queues a PENDING payload, which replaces
        // any queued PICKED_UP entry for the same package.
        if (localPackage != null) {
            packageDao.updatePackageStatus(packageId, PackageStatusType.PENDING, null)
            enqueuePendingOperation(
                packageId = packageId,
                operationType = PendingOperationType.UPDATE_STATUS,
                pickupCode = localPackage.pickupCode,
                courierCompany = localPackage.courierCompany,
                payloadJson = buildStatusPayload(PackageStatusType.PENDING, null)
            )
        } else {
            // 本地不存在时直接调用远程接口
            val remoteId = parseLocalId(packageId)
            if (remoteId == null) {
                Log.w("PackageRepository", "undoPickedUp 包裹ID格式错误: $packageId")
                return Resource.Error("包裹ID格式错误")
            }
            // 直接调用远程API
            val result = safeApiCall { SafeStatusUpdateLambda(this, remoteId)() }
            return when (result) {
                is Resource.Success -> {
                    val response = result.data
                    if (response.code == 1) {
                        Log.d("PackageRepository", "undoPickedUp 远程还原成功: $packageId")
                        Resource.Success(Unit)
                    } else {
                        Resource.Error(response.message)
                    }
                }
                is Resource.Error -> result
                else -> Resource.Loading
            }
        }
        
        // 2. 后台异步同步到服务端（仅正式ID）
        val remoteId = parseLocalId(packageId)
        // Background send for server ids only; a temporary id keeps its queued entry until a
        // create moves it to a server id.
        if (remoteId != null) {
            scope.launch {
                try {
                    val result = safeApiCall { 
                        SafeStatusUpdateLambda(this@PackageRepository, remoteId)() 
                    }
                    when (result) {
                        is Resource.Success -> {
                            val response = result.data
                            if (response.code == 1) {
                                Log.d("PackageRepository", "undoPickedUp 后台同步成功: $packageId")
                            } else {
                                Log.w("PackageRepository", "undoPickedUp 后台同步业务错误: ${response.message}")
                            }
                        }
                        is Resource.Error -> {
                            Log.w("PackageRepository", "undoPickedUp 后台同步失败: ${result.message}")
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    Log.e("PackageRepository", "undoPickedUp 后台同步异常", e)
                }
            }
        }
        
        return Resource.Success(Unit)
    }

    /**
     * 删除包裹
     * 策略：先从本地删除（立即响应），然后后台异步同步到服务端
     * @param packageId 包裹ID
     */
    suspend fun deletePackage(packageId: String): Resource<Unit> {
        Log.d("PackageRepository", "deletePackage 被调用, packageId='$packageId'")
        
        // 1. 查询本地包裹
        val localPackage = packageDao.getPackageById(packageId)
        // No local row: the delete goes straight to the server and its outcome is returned, with
        // nothing queued or removed locally.
        if (localPackage == null) {
            // 本地不存在时直接调用远程接口
            val remoteId = parseLocalId(packageId)
            if (remoteId == null) {
                Log.w("PackageRepository", "deletePackage 包裹ID格式错误: $packageId")
                return Resource.Error("包裹ID格式错误")
            }
            // 直接调用远程API
            val result = safeApiCall(DeletePackageLambda(this, remoteId))
            return when (result) {
                is Resource.Success -> {
                    val response = result.data
                    if (response.code == 1) {
                        Log.d("PackageRepository", "deletePackage 远程删除成功: $packageId")
                        Resource.Success(Unit)
                    } else {
                        Resource.Error(response.message)
                    }
                }
                is Resource.Error -> result
                else -> Resource.Loading
            }
        }
        // The DELETE is queued before the row is removed, so a syncPackages run in between already
        // skips this id and does not write the row back.
        enqueuePendingOperation(
            packageId = packageId,
            operationType = PendingOperationType.DELETE,
            pickupCode = localPackage.pickupCode,
            courierCompany = localPackage.courierCompany,
            payloadJson = null
        )
        // 删除本地数据库记录
        packageDao.deletePackageById(packageId)
        
        // 2. 后台异步同步到服务端（仅正式ID）
        val remoteId = parseLocalId(packageId)
        // A temporary id was never on the server, so every queued entry for it, including its
        // CREATE and the DELETE just added, is dropped and nothing is sent.
        if (remoteId == null) {
            removePendingByPackageId(packageId)
            Log.d("PackageRepository", "临时 ID 删除，无需同步: $packageId")
            return Resource.Success(Unit)
        }
        // 启动后台协程，不阻塞删除操作
        scope.launch {
            try {
                val result = safeApiCall(DeletePackageLambda(this@PackageRepository, remoteId))
                when (result) {
                    is Resource.Success -> {
                        val response = result.data
                        if (response.code == 1) {
                            Log.d("PackageRepository", "deletePackage 后台同步成功: $packageId")
                        } else {
                            Log.w("PackageRepository", "deletePackage 后台同步业务错误: ${response.message}")
                        }
                    }
                    is Resource.Error -> {
                        Log.w("PackageRepository", "deletePackage 后台同步失败: ${result.message}")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                Log.e("PackageRepository", "deletePackage 后台同步异常", e)
            }
        }
        
        return Resource.Success(Unit)
    }

    /**
     * 批量删除包裹
     * @param packageIds 包裹ID列表
     * @return 操作结果
     */
    suspend fun deletePackages(packageIds: List<String>): Resource<Unit> {
        // 1. 立即从本地批量删除
        val localPackages = packageDao.getPackagesByIds(packageIds)
        // Only packages found locally get a DELETE entry, yet the local delete below covers every
        // given id.
        localPackages.forEach { pkg ->
            enqueuePendingOperation(
                packageId = pkg.id,
                operationType = PendingOperationType.DELETE,
                pickupCode = pkg.pickupCode,
                courierCompany = pkg.courierCompany,
                payloadJson = null
            )
        }
        // 批量删除本地数据库记录
        packageDao.deletePackagesByIds(packageIds)
        
        // 2. 后台异步批量同步到服务端
        val remotePackages = localPackages.filter { pkg ->
            parseLocalId(pkg.id) != null
        }
        // Local-only packages were never on the server; their queue entries are cleared once the
        // remote deletes are launched.
        val localOnlyPackages = localPackages.filter { pkg ->
            parseLocalId(pkg.id) == null
        }
        
        // Deletes are sent one by one in a single coroutine, and each request catches its own
        // exception, so one failure does not stop the rest. Queue entries stay for the replay pass
        // in every case.
        if (remotePackages.isNotEmpty()) {
            scope.launch {
                // 逐个删除
                remotePackages.forEach { pkg ->
                    val remoteId = parseLocalId(pkg.id) ?: return@forEach
                    try {
                        val result = safeApiCall(DeletePackageLambda(this@PackageRepository, remoteId))
                        when (result) {
                            is Resource.Success -> {
                                Log.d("PackageRepository", "deletePackages 后台同步成功: ${pkg.id}")
                            }
                            is Resource.Error -> {
                                Log.w("PackageRepository", "deletePackages 后台同步失败: ${pkg.id}, ${result.message}")
                            }
                            else -> {}
                        }
                    } catch (e: Exception) {
                        Log.e("PackageRepository", "deletePackages 后台同步异常: ${pkg.id}", e)
                    }
                }
            }
        }
        localOnlyPackages.forEach { pkg ->
            removePendingByPackageId(pkg.id)
        }
        
        return Resource.Success(Unit)
    }

    /**
     * Replays a queued DELETE. A temporary id is dropped without a request, and code 1 removes the
     * entry. A business error, a network error or any other result raises the retry count and
     * keeps the entry for the next pass.
     */
    suspend fun retryDeleteOperation(operation: PendingOperationEntity) {
        val remoteId = parseLocalId(operation.packageId)
        if (remoteId == null) {
            pendingOperationDao.deletePendingOperationById(operation.id)
            Log.d("PackageRepository", "DELETE 临时 ID 无需同步，移除: ${operation.packageId}")
            return
        }
        val result = safeApiCall(DeletePackageLambda(this, remoteId))
        when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1) {
                    pendingOperationDao.deletePendingOperationById(operation.id)
                    Log.d("PackageRepository", "DELETE 补偿同步成功: ${operation.packageId}")
                } else {
                    pendingOperationDao.incrementRetryCount(operation.id)
                    Log.w("PackageRepository", "DELETE 补偿服务端业务错误: ${response.message}")
                }
            }
            is Resource.Error -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "DELETE 补偿网络失败: ${result.message}")
            }
            else -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "DELETE 补偿网络失败: null")
            }
        }
    }

    /**
     * Replays a queued CREATE from the current local row, so edits made after queueing are also
     * sent. A missing row means the package was deleted, and the entry is dropped.
     */
    suspend fun retryCreateOperation(operation: PendingOperationEntity) {
        val localPackage = packageDao.getPackageById(operation.packageId)
        if (localPackage == null) {
            pendingOperationDao.deletePendingOperationById(operation.id)
            Log.d("PackageRepository", "CREATE pending 包裹已不存在，移除: ${operation.packageId}")
            return
        }
        // A temporary id gets a fresh random value in 1000000000..2000000000 on each retry, with
        // no index offset since only one package is sent.
        val request = PackageBatchRequest(
            id = parseLocalId(localPackage.id)
                ?: (1000000000..2000000000).random().coerceAtMost(Int.MAX_VALUE),
            pickupCode = localPackage.pickupCode,
            courierCompany = localPackage.courierCompany,
            pickupAddress = localPackage.pickupAddress.ifBlank { "未知地址" },
            arrivalTime = localPackage.arrivalTime,
            senderInfo = localPackage.senderInfo,
            estimatedWeight = localPackage.estimatedWeight,
            status = if (localPackage.status == PackageStatusType.PENDING) 0 else 1,
            createdTime = localPackage.createdTime,
            pickedUpTime = localPackage.pickedUpTime,
            noteText = localPackage.noteText,
            noteImage = localPackage.noteImage
        )
        val result = safeApiCall { apiService.addPackagesBatch(listOf(request)) }
        when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1 && response.data != null) {
                    // The server row is cached under the server id, the temporary row is removed,
                    // and the other queue entries for the old id move to it. An empty data list
                    // still counts as success, and the entry is removed.
                    val remotePackage = response.data.firstOrNull()?.toPackageInfo()
                    if (remotePackage != null) {
                        packageDao.insertPackages(listOf(remotePackage.toEntity()))
                        // When the server assigns the same id, the row is just overwritten and no
                        // re-keying is needed.
                        if (remotePackage.id != operation.packageId) {
                            packageDao.deletePackageById(operation.packageId)
                            pendingOperationDao.deletePendingOperationById(operation.id)
                            updatePendingPackageId(operation.packageId, remotePackage.id)
                        }
                    }
                    pendingOperationDao.deletePendingOperationById(operation.id)
                    Log.d("PackageRepository", "CREATE 补偿同步成功: ${operation.packageId}")
                } else {
                    pendingOperationDao.incrementRetryCount(operation.id)
                    Log.w("PackageRepository", "CREATE 补偿服务端业务错误: ${response.message}")
                }
            }
            is Resource.Error -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "CREATE 补偿网络失败: ${result.message}")
            }
            else -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "CREATE 补偿网络失败: null")
            }
        }
    }

    /**
     * Replays a queued status change, which needs both a local row and a server id. A missing row
     * drops the entry; a temporary id only raises the retry count and waits for the create to move
     * the entry.
     */
    suspend fun retryUpdateStatusOperation(operation: PendingOperationEntity) {
        val localPackage = packageDao.getPackageById(operation.packageId)
        if (localPackage == null) {
            pendingOperationDao.deletePendingOperationById(operation.id)
            Log.d("PackageRepository", "UPDATE_STATUS pending 包裹已不存在，移除: ${operation.packageId}")
            return
        }
        val remoteId = parseLocalId(localPackage.id)
        if (remoteId == null) {
            pendingOperationDao.incrementRetryCount(operation.id)
            Log.d("PackageRepository", "UPDATE_STATUS 临时 ID 等待转正: ${operation.packageId}")
            return
        }
        // A missing, blank or unparsable payload yields null, which is sent as status 0.
        val payload = try {
            operation.payloadJson?.takeIf { it.isNotBlank() }?.let {
                gson.fromJson(it, StatusBatchRequestDTO::class.java)
            }
        } catch (e: Exception) {
            null
        }
        // Only the status text is read. A payload built by buildStatusPayload with PICKED_UP gives
        // 1, and one built with PENDING gives 0.
        val statusValue = if (payload?.status == "PICKED_UP") 1 else 0
        val result = safeApiCall {
            StatusBatchUpdateLambda(this, remoteId, statusValue)()
        }
        when (result) {
            is Resource.Success -> {
                val response = result.data
                if (response.code == 1) {
                    pendingOperationDao.deletePendingOperationById(operation.id)
                    Log.d("PackageRepository", "UPDATE_STATUS 补偿同步成功: ${operation.packageId}")
                } else {
                    pendingOperationDao.incrementRetryCount(operation.id)
                    Log.w("PackageRepository", "UPDATE_STATUS 补偿服务端业务错误: ${response.message}")
                }
            }
            is Resource.Error -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "UPDATE_STATUS 补偿网络失败: ${result.message}")
            }
            else -> {
                pendingOperationDao.incrementRetryCount(operation.id)
                Log.w("PackageRepository", "UPDATE_STATUS 补偿网络失败: null")
            }
        }
    }

    /**
     * 更新包裹信息
     * @param packageInfo 完整的包裹信息
     */
    suspend fun updatePackage(packageInfo: PackageInfo): Resource<PackageInfo?> {
        // Edits go to the server only. Nothing is queued, a temporary id is rejected, and a
        // failure leaves the local row unchanged.
        val remoteId = parseLocalId(packageInfo.id)
        if (remoteId == null) {
            return Resource.Error("包裹ID格式错误: ${packageInfo.id}")
        }
        val updateRequest = PackageUpdateRequest(
            pickupCode = packageInfo.pickupCode,
            courierCompany = packageInfo.courierCompany,
            pickupAddress = packageInfo.pickupAddress,
            arrivalTime = packageInfo.arrivalTime,
            senderInfo = packageInfo.senderInfo,
            estimatedWeight = packageInfo.estimatedWeight,
            status = if (packageInfo.status == PackageStatusType.PENDING) 0 else 1,
            createdTime = packageInfo.createdTime,
            pickedUpTime = packageInfo.pickedUpTime,
            noteText = packageInfo.noteText,
            noteImage = packageInfo.noteImage
        )
        return when (val result = safeApiCall { UpdatePackageLambda(this, remoteId, updateRequest)() }) {
            is Resource.Success -> {
                val response = result.data
                // On code 1 with a body, the server's version replaces the local row and is
                // returned.
                if (response.code == 1 && response.data != null) {
                    val updatedPackage = response.data.toPackageInfo()
                    packageDao.insertPackage(updatedPackage.toEntity())
                    Resource.Success(updatedPackage)
                } else {
                    Resource.Error(response.message, response.code)
                }
            }
            is Resource.Error -> result
            else -> Resource.Loading
        }
    }

    /**
     * Errors are logged and swallowed so callers carry on, in which case the entries stay queued.
     */
    suspend fun removePendingByPackageId(packageId: String) {
        try {
            pendingOperationDao.deletePendingOperationsByPackageId(packageId)
        } catch (e: Exception) {
            Log.e("PackageRepository", "移除 pending 队列失败", e)
        }
    }

    /**
     * Removes the entries of the same package and type before inserting, so a repeated action
     * replaces the older payload. Any exception is logged and swallowed, and the local change that
     * led here still stands even when nothing was queued.
     */
    private suspend fun enqueuePendingOperation(
        packageId: String,
        operationType: PendingOperationType,
        pickupCode: String,
        courierCompany: String,
        payloadJson: String?
    ) {
        try {
            val existing = pendingOperationDao.getPendingOperationsByPackageId(packageId)
                .filter { it.operationType == operationType.name }
            existing.forEach { pendingOperationDao.deletePendingOperationById(it.id) }
            pendingOperationDao.insertPendingOperation(
                PendingOperationEntity(
                    packageId = packageId,
                    operationType = operationType.name,
                    pickupCode = pickupCode,
                    courierCompany = courierCompany,
                    payloadJson = payloadJson
                )
            )
        } catch (e: Exception) {
            Log.e("PackageRepository", "写入 pending 队列失败", e)
        }
    }

    /**
     * Moves each entry from oldId to newId by deleting it and inserting a copy with id 0 and the
     * new packageId; copy carries the type, payload and other fields over unchanged.
     */
    private suspend fun updatePendingPackageId(oldId: String, newId: String) {
        try {
            val pending = pendingOperationDao.getPendingOperationsByPackageId(oldId)
            pending.forEach { operation ->
                pendingOperationDao.deletePendingOperationById(operation.id)
                pendingOperationDao.insertPendingOperation(
                    operation.copy(id = 0, packageId = newId)
                )
            }
        } catch (e: Exception) {
            Log.e("PackageRepository", "更新 pending packageId 失败", e)
        }
    }

    /**
     * Builds the JSON with string templates. Example: PICKED_UP with time t gives
     * {"status":"PICKED_UP","pickedUpTime":"t"}, and a null time is written as the quoted text
     * null. Only status is read back, by retryUpdateStatusOperation.
     */
    private fun buildStatusPayload(status: PackageStatusType, pickedUpTime: String?): String {
        return "{\"status\":\"${status.name}\",\"pickedUpTime\":\"$pickedUpTime\"}"
    }

    /**
     * Arguments are positional, so their order must match the PackageEntity constructor; swapping
     * two fields of the same type would still compile and store values in the wrong columns.
     */
    private fun PackageInfo.toEntity(): PackageEntity {
        return PackageEntity(
            id,
            pickupCode,
            courierCompany,
            pickupAddress,
            arrivalTime,
            senderInfo,
            estimatedWeight,
            status,
            createdTime,
            pickedUpTime,
            noteText,
            noteImage,
            noteImageUrl,
            pickupUserId,
            pickupUserDisplayName,
            visibleUserIds,
            ownerId
        )
    }
}
