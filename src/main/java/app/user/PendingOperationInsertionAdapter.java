/*
 * Maps a PendingOperationEntity onto the 8 columns of pending_operations for Room's insert
 * adapter. bind fills the slots in the same order that createQuery lists the columns.
 */
package app.user;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity;

public final class PendingOperationInsertionAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PendingOperationEntity pendingOperationEntity = (PendingOperationEntity) obj;
        // An id of 0 is turned into NULL by nullif in the SQL, which lets SQLite assign a row id
        // when id is the table's integer primary key.
        supportSQLiteStatement.bindLong(1, pendingOperationEntity.getId());
        supportSQLiteStatement.bindString(2, pendingOperationEntity.getPackageId());
        supportSQLiteStatement.bindString(3, pendingOperationEntity.getOperationType());
        supportSQLiteStatement.bindString(4, pendingOperationEntity.getPickupCode());
        supportSQLiteStatement.bindString(5, pendingOperationEntity.getCourierCompany());
        // payloadJson is the only column checked for null. All other values are bound directly.
        if (pendingOperationEntity.getPayloadJson() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, pendingOperationEntity.getPayloadJson());
        }
        supportSQLiteStatement.bindLong(7, pendingOperationEntity.getCreatedAt());
        supportSQLiteStatement.bindLong(8, pendingOperationEntity.getRetryCount());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With OR ABORT, a key conflict makes the insert fail with an exception instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `pending_operations` (`id`,`packageId`,`operationType`,`pickupCode`,`courierCompany`,`payloadJson`,`createdAt`,`retryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    public PendingOperationInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
