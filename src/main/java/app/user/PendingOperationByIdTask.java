/*
 * Room write task that PendingOperationDaoImpl runs for its two single-row operations keyed by id.
 * Each call acquires a prepared statement from the DAO and binds the operation id. It then
 * executes the statement inside a transaction on the DAO's database and releases the statement
 * afterwards. The two branches differ only in which shared statement they use.
 */
package app.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PendingOperationByIdTask implements Callable {
    // 0 deletes the operation, any other value increments its retry count
    public final int action;
    public final PendingOperationDaoImpl dao;
    public final long operationId;

    public PendingOperationByIdTask(PendingOperationDaoImpl pendingOperationDaoImpl, long id, int action) {
        this.action = action;
        this.dao = pendingOperationDaoImpl;
        this.operationId = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.action) {
            case 0:
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteByIdStatement;
                RoomDatabase roomDatabase = this.dao.__db;
                // The statement is shared through the DAO, so it must be released in the outer
                // finally even when the transaction throws. Binding index 1 fills its first
                // placeholder, since SQLite indexes are 1-based.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, this.operationId);
                try {
                    // Without setTransactionSuccessful before endTransaction, the update is rolled
                    // back. If executeUpdateDelete throws, that step is skipped and the row is
                    // left unchanged.
                    roomDatabase.beginTransaction();
                    try {
                        // The affected row count is ignored, so an id that matches no row still
                        // completes normally with Unit.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                SharedSQLiteStatement retryStatement = this.dao.incrementRetryStatement;
                RoomDatabase retryDatabase = this.dao.__db;
                SupportSQLiteStatement boundRetryStatement = retryStatement.acquire();
                boundRetryStatement.bindLong(1, this.operationId);
                try {
                    retryDatabase.beginTransaction();
                    try {
                        // Same transaction and release order as the delete branch, applied to the
                        // DAO's incrementRetryStatement.
                        boundRetryStatement.executeUpdateDelete();
                        retryDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        retryDatabase.endTransaction();
                    }
                } finally {
                    retryStatement.release(boundRetryStatement);
                }
        }
    }
}
