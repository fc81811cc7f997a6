/*
 * Works through the pending-operation queue while holding the owner's syncMutex. Each entry goes
 * to the owner's retry method for its stored type, and the entry's retry count is raised when that
 * call throws. Every path ends in Success, even when the queue can't be read.
 */
package app.data.repository

import android.util.Log
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity
import com.qualevio.pickuppartnerandroid.data.model.PendingOperationType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import kotlinx.coroutines.sync.withLock

class PendingOperationSyncCall(val owner: PackageRepository) : suspend () -> Resource<Unit> {
    override suspend fun invoke(): Resource<Unit> {
        return owner.syncMutex.withLock {
            val pendingOps = try {
                owner.pendingOperationDao.getPendingOperations()
            } catch (e: Exception) {
                Log.e("PackageRepository", "读取 pending 队列失败", e)
                return@withLock Resource.Success(Unit)
            }

            if (pendingOps.isEmpty()) {
                return@withLock Resource.Success(Unit)
            }

            Log.d("PackageRepository", "发现 ${pendingOps.size} 个待同步操作，开始补偿...")

            for (op in pendingOps) {
                try {
                    // An unknown type string makes valueOf throw, which lands in the catch below
                    // like any failed retry.
                    when (PendingOperationType.valueOf(op.operationType)) {
                        PendingOperationType.CREATE -> owner.retryCreateOperation(op)
                        PendingOperationType.UPDATE_STATUS -> owner.retryUpdateStatusOperation(op)
                        PendingOperationType.DELETE -> owner.retryDeleteOperation(op)
                    }
                } catch (e: Exception) {
                    Log.e("PackageRepository", "同步操作失败: ${op.operationType} ${op.packageId}", e)
                    // Errors from the count update are swallowed so the loop still goes on to the
                    // next entry.
                    try { owner.pendingOperationDao.incrementRetryCount(op.id) } catch (_: Exception) {}
                }
            }

            // A failed count read just logs 0; the result is unaffected.
            val remaining = try { owner.pendingOperationDao.getPendingOperationsCount() } catch (_: Exception) { 0 }
            Log.d("PackageRepository", "补偿同步完成，剩余 $remaining 个待同步操作")
            Resource.Success(Unit)
        }
    }
}
