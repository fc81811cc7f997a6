/*
 * Runs one of four single-row writes against the local database, chosen by kind: insert a package,
 * delete a package by id, insert a pending operation and return its new id, or run the
 * pending-operation DAO's delete statement with a string argument. The DAO methods build one of
 * these with the target DAO and the argument, then hand it to CoroutinesRoom.execute, which calls
 * call() on a database thread. Each branch wraps its write in beginTransaction,
 * setTransactionSuccessful and endTransaction. If the write throws, the success mark is skipped
 * and the write is rolled back.
 */
package app.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DatabaseWriteCallable implements Callable {
    /**
     * Selects the branch in call(). Kinds 0, 1 and 2 have their own cases, and every other value
     * falls through to the pending-operation delete.
     */
    public final int kind;
    /**
     * Cast to PackageDaoImpl for kinds 0 and 1 and to PendingOperationDaoImpl otherwise, so the
     * kind and the dao type must always be passed together.
     */
    public final Object dao;
    /**
     * A PackageEntity for kind 0, a package id String for kind 1, a PendingOperationEntity for
     * kind 2 and a String for any other kind.
     */
    public final Object argument;

    public DatabaseWriteCallable(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PackageDaoImpl packageDaoImpl = (PackageDaoImpl) this.dao;
                RoomDatabase roomDatabase = packageDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    packageDaoImpl.packageInsertAdapter.insert((PackageEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    // Unit is the result because the calling DAO methods are suspend functions
                    // with no value to return.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 1: {
                PackageDaoImpl packageDaoImpl = (PackageDaoImpl) this.dao;
                RoomDatabase roomDatabase = packageDaoImpl.database;
                SharedSQLiteStatement sharedSQLiteStatement = packageDaoImpl.deleteStatement;
                // The shared statement is acquired and bound before the transaction starts. The
                // outer finally releases it even when execution throws, so the compiled statement
                // can be reused by the next caller.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, (String) this.argument);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            }
            case 2: {
                PendingOperationDaoImpl pendingOperationDaoImpl = (PendingOperationDaoImpl) this.dao;
                RoomDatabase roomDatabase = pendingOperationDaoImpl.__db;
                roomDatabase.beginTransaction();
                try {
                    // insertAndReturnId gives the row id of the new row, which is boxed and
                    // returned as the coroutine result.
                    Long valueOf = Long.valueOf(pendingOperationDaoImpl.__insertAdapterOfPendingOperationEntity.insertAndReturnId((PendingOperationEntity) this.argument));
                    roomDatabase.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                PendingOperationDaoImpl pendingOperationDaoImpl = (PendingOperationDaoImpl) this.dao;
                RoomDatabase roomDatabase = pendingOperationDaoImpl.__db;
                SharedSQLiteStatement sharedSQLiteStatement = pendingOperationDaoImpl.deleteByPackageStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, (String) this.argument);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            }
        }
    }
}
