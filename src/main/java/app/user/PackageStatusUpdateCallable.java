/*
 * Sets the status and pickedUpTime of one package by id, using the DAO's shared update statement
 * inside a write transaction.
 */
package app.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PackageStatusUpdateCallable implements Callable {
    public final String id;
    public final PackageDaoImpl dao;
    public final String pickedUpTime;
    public final PackageStatusType status;

    public PackageStatusUpdateCallable(PackageDaoImpl packageDaoImpl, PackageStatusType packageStatusType, String str, String str2) {
        this.dao = packageDaoImpl;
        this.status = packageStatusType;
        this.pickedUpTime = str;
        this.id = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PackageDaoImpl packageDaoImpl = this.dao;
        RoomDatabase roomDatabase = packageDaoImpl.database;
        SharedSQLiteStatement packageStatement = packageDaoImpl.updateStatusStatement;
        SupportSQLiteStatement acquire = packageStatement.acquire();
        // Bind order follows "UPDATE packages SET status = ?, pickedUpTime = ? WHERE id = ?":
        // status in slot 1, pickedUpTime in slot 2, id in slot 3.
        acquire.bindLong(1, packageDaoImpl.statusConverter.fromStatus(this.status));
        String str = this.pickedUpTime;
        // A null time binds SQL NULL, which clears any previous pickedUpTime.
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        acquire.bindString(3, this.id);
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
            // Releasing in the outer finally returns the statement even when the update throws.
            packageStatement.release(acquire);
        }
    }
}
