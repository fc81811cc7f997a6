/*
 * Room implementation of PendingOperationDao over the pending_operations table. Writes go through
 * CoroutinesRoom.execute inside a transaction. They use an insertion adapter, statements built
 * once at construction, and task objects (DatabaseWriteCallable and PendingOperationByIdTask) that
 * read those fields back from this DAO. Reads run outside a transaction with a cancellation signal
 * and are handed to PendingOperationQuery along with a distinct number per query.
 * getAllPendingOperationsFlow instead returns a Flow that reruns its query whenever the table
 * changes.
 */
package app.user;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao;
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PendingOperationDaoImpl implements PendingOperationDao {
    public final PendingOperationInsertionAdapter __insertAdapterOfPendingOperationEntity;
    public final AppDatabase_Impl __db;
    public final PackageStatement deleteByIdStatement;
    public final PackageStatement deleteByPackageStatement;
    public final PackageStatement incrementRetryStatement;

    public PendingOperationDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertAdapterOfPendingOperationEntity = new PendingOperationInsertionAdapter(appDatabase_Impl);
        // The three statements are built once here and shared by all calls.
        // PendingOperationByIdTask reads deleteByIdStatement and incrementRetryStatement straight
        // from these fields, so rebuilding or renaming them affects it.
        this.deleteByIdStatement = new PackageStatement(appDatabase_Impl, 2);
        this.deleteByPackageStatement = new PackageStatement(appDatabase_Impl, 3);
        this.incrementRetryStatement = new PackageStatement(appDatabase_Impl, 4);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object insertPendingOperation(PendingOperationEntity pendingOperationEntity, Continuation continuation) {
        // Passing true runs the callable inside a transaction. The method suspends through the
        // continuation rather than blocking its caller.
        return CoroutinesRoom.execute(this.__db, true, new DatabaseWriteCallable(2, this, pendingOperationEntity), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object deletePendingOperationById(long id, Continuation continuation) {
        // Delete and increment share one task class. The trailing 0 and 1 select its branch,
        // matching PendingOperationByIdTask's action field.
        return CoroutinesRoom.execute(this.__db, true, new PendingOperationByIdTask(this, id, 0), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object deletePendingOperationsByPackageId(String packageId, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DatabaseWriteCallable(3, this, packageId), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object incrementRetryCount(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new PendingOperationByIdTask(this, id, 1), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object getPendingOperations(Continuation continuation) {
        // Ordering by createdAt ascending returns the oldest operation first. The 0 tells Room
        // that the query has no placeholders.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM pending_operations ORDER BY createdAt ASC", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new PendingOperationQuery(this, roomSQLiteQueryAcquire, 0), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object getPendingOperationsByPackageId(String packageId, Continuation continuation) {
        // The count 1 matches the single ? bound below, and bindString uses 1-based indexes.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM pending_operations WHERE packageId = ?", 1);
        roomSQLiteQueryAcquire.bindString(1, packageId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new PendingOperationQuery(this, roomSQLiteQueryAcquire, 1), continuation);
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Flow getAllPendingOperationsFlow() {
        // createFlow watches the pending_operations table and reruns the query on each
        // invalidation, so collectors see every insert, delete or retry update without polling.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"pending_operations"}, new PendingOperationQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM pending_operations ORDER BY createdAt ASC", 0), 3));
    }

    @Override // com.qualevio.pickuppartnerandroid.data.local.PendingOperationDao
    public final Object getPendingOperationsCount(Continuation continuation) {
        // COUNT(*) yields exactly one row, even when the table is empty; turning it into a number
        // is left to PendingOperationQuery.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pending_operations", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new PendingOperationQuery(this, roomSQLiteQueryAcquire, 2), continuation);
    }
}
