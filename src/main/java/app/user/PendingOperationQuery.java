/*
 * Runs a prepared read on pending_operations and turns the cursor into a result, chosen by kind.
 * Kinds 0 and 1 map each row to a PendingOperationEntity and release the query afterwards. Kind 2
 * reads a single integer. Any other kind maps rows the same way as 0 and 1 but leaves the query
 * unreleased so it can run again. The caller builds and binds the RoomSQLiteQuery, and this class
 * releases it, either at the end of call() or, for kind 3, in finalize.
 */
package app.user;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;
import com.qualevio.pickuppartnerandroid.data.local.PendingOperationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PendingOperationQuery implements Callable {
    /**
     * Decides both the shape of the result and where roomQuery is released.
     */
    public final int kind;
    public final PendingOperationDaoImpl dao;
    public final RoomSQLiteQuery roomQuery;

    public PendingOperationQuery(PendingOperationDaoImpl dao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.roomQuery = roomSQLiteQuery;
    }

    // The flow query (kind 3) is reused across emissions, so it is released only here.
    @Override
    public void finalize() throws Throwable {
        // Kinds 0 to 2 already release their query at the end of call(), so for them this only
        // runs the inherited finalizer.
        switch (this.kind) {
            case 3:
                this.roomQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0: {
                PendingOperationDaoImpl pendingOperationDaoImpl = this.dao;
                AppDatabase_Impl appDatabase_Impl = pendingOperationDaoImpl.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
                // false leaves the cursor uncopied, and null passes no cancellation signal.
                Cursor query = DBUtil.query(appDatabase_Impl, roomSQLiteQuery, false, null);
                try {
                    // Columns are looked up by name, so their order in the SELECT does not matter.
                    // A missing column makes getColumnIndexOrThrow throw.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "packageId");
                    int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "operationType");
                    int pickupCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "pickupCode");
                    int courierCompanyIndex = CursorUtil.getColumnIndexOrThrow(query, "courierCompany");
                    int payloadJsonIndex = CursorUtil.getColumnIndexOrThrow(query, "payloadJson");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // not null.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Only payloadJson is checked for NULL before reading. The other text
                        // columns are read with getString directly, and retryCount is read as an
                        // int.
                        arrayList.add(new PendingOperationEntity(query.getLong(idIndex), query.getString(packageIdIndex), query.getString(operationTypeIndex), query.getString(pickupCodeIndex), query.getString(courierCompanyIndex), query.isNull(payloadJsonIndex) ? null : query.getString(payloadJsonIndex), query.getLong(createdAtIndex), query.getInt(retryCountIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // The cursor is closed first, then the pooled query is given back after this
                    // single use.
                    roomSQLiteQuery.release();
                }
            }
            case 1: {
                PendingOperationDaoImpl pendingOperationDaoImpl = this.dao;
                AppDatabase_Impl appDatabase_Impl = pendingOperationDaoImpl.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
                Cursor query = DBUtil.query(appDatabase_Impl, roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "packageId");
                    int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "operationType");
                    int pickupCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "pickupCode");
                    int courierCompanyIndex = CursorUtil.getColumnIndexOrThrow(query, "courierCompany");
                    int payloadJsonIndex = CursorUtil.getColumnIndexOrThrow(query, "payloadJson");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new PendingOperationEntity(query.getLong(idIndex), query.getString(packageIdIndex), query.getString(operationTypeIndex), query.getString(pickupCodeIndex), query.getString(courierCompanyIndex), query.isNull(payloadJsonIndex) ? null : query.getString(payloadJsonIndex), query.getLong(createdAtIndex), query.getInt(retryCountIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
            case 2: {
                PendingOperationDaoImpl pendingOperationDaoImpl = this.dao;
                AppDatabase_Impl appDatabase_Impl = pendingOperationDaoImpl.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
                Cursor query = DBUtil.query(appDatabase_Impl, roomSQLiteQuery, false, null);
                try {
                    // Reads column 0 of the first row. If the query returns no row, the result is
                    // 0 rather than null.
                    return query.moveToFirst() ? Integer.valueOf(query.getInt(0)) : Integer.valueOf(0);
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            }
            // Reached for kind 3 and for any other kind not listed.
            default: {
                RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
                Cursor query = DBUtil.query(this.dao.__db, roomSQLiteQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int packageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "packageId");
                    int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "operationType");
                    int pickupCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "pickupCode");
                    int courierCompanyIndex = CursorUtil.getColumnIndexOrThrow(query, "courierCompany");
                    int payloadJsonIndex = CursorUtil.getColumnIndexOrThrow(query, "payloadJson");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(query, "retryCount");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new PendingOperationEntity(query.getLong(idIndex), query.getString(packageIdIndex), query.getString(operationTypeIndex), query.getString(pickupCodeIndex), query.getString(courierCompanyIndex), query.isNull(payloadJsonIndex) ? null : query.getString(payloadJsonIndex), query.getLong(createdAtIndex), query.getInt(retryCountIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays bound for the next run, and
                    // for kind 3 it is released in finalize.
                    query.close();
                }
            }
        }
    }
}
