/*
 * Implements the package DAO on the app's Room database. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and pass it, with a numeric kind, to PackageQueryCallable. That callable runs
 * through CoroutinesRoom.execute with a cancellation signal, so cancelling the coroutine can stop
 * the query. Single writes go to DatabaseWriteCallable, list writes to PackageBatchCallable and
 * the status change to PackageStatusUpdateCallable, all run with the in-transaction flag set. The
 * insert adapter, the two shared statements and the status converter are created once per DAO and
 * reached by those callables through its public fields.
 */
package app.user;

import app.ui.compose.DispatchingCallback;

import androidx.compose.ui.text.MultiActionFunction1;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;
import com.qualevio.pickuppartnerandroid.data.local.PackageDao;
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PackageDaoImpl implements PackageDao {
    public final AppDatabase_Impl database;
    /**
     * Keeps a reference back to this DAO so that it can reach statusConverter while binding rows.
     */
    public final PackageInsertionAdapter packageInsertAdapter;
    /**
     * PackageStatement kind 0, which runs "DELETE FROM packages WHERE id = ?".
     */
    public final PackageStatement deleteStatement;
    /**
     * PackageStatement kind 1, which sets status and pickedUpTime for one id.
     */
    public final PackageStatement updateStatusStatement;
    /**
     * Turns a PackageStatusType into the integer stored in the status column. It is shared by the
     * insert adapter and the status update callable.
     */
    public final PackageStatusConverter statusConverter = new PackageStatusConverter();

    public PackageDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        // statusConverter is already assigned by its field initializer at this point, so it is
        // available by the time the adapter first binds a row.
        this.packageInsertAdapter = new PackageInsertionAdapter(this, appDatabase_Impl);
        this.deleteStatement = new PackageStatement(appDatabase_Impl, 0);
        this.updateStatusStatement = new PackageStatement(appDatabase_Impl, 1);
    }

    @Override // PackageDao
    public final Object deletePackageById(String str, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseWriteCallable(1, this, str), continuation);
    }

    @Override // PackageDao
    public final Object deletePackagesByIds(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PackageBatchCallable(this, list, 0), continuation);
    }

    @Override // PackageDao
    public final Object existsByPickupCode(String str, Continuation continuation) {
        // EXISTS yields one row holding 1 or 0. The second argument to acquire is the number of
        // bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM packages WHERE pickupCode = ? LIMIT 1)", 1);
        acquire.bindString(1, str);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, acquire, 1), continuation);
    }

    @Override // PackageDao
    public final Object getAllCourierCompanies(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, RoomSQLiteQuery.acquire("SELECT DISTINCT courierCompany FROM packages", 0), 4), continuation);
    }

    @Override // PackageDao
    public final Object getAllPackages(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM packages", 0), 6), continuation);
    }

    @Override // PackageDao
    public final Flow getAllPackagesFlow() {
        // The flow re-runs this query each time Room reports that the packages table has changed.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"packages"}, new PackageQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM packages", 0), 5));
    }

    @Override // PackageDao
    public final Object getPackageByCodeAndCompany(String str, String str2, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM packages WHERE pickupCode = ? AND courierCompany = ? LIMIT 1", 2);
        acquire.bindString(1, str);
        acquire.bindString(2, str2);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, acquire, 0), continuation);
    }

    @Override // PackageDao
    public final Object getPackageById(String str, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM packages WHERE id = ? LIMIT 1", 1);
        acquire.bindString(1, str);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, acquire, 2), continuation);
    }

    @Override // PackageDao
    public final Object getPackagesByIds(List list, Continuation continuation) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM packages WHERE id IN (");
        // size sets both the placeholder count and the argument count. For ["a","b"] the SQL is
        // "... WHERE id IN (?,?)", with "a" bound to slot 1 and "b" to slot 2.
        int size = list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            acquire.bindString(i, str);
            i++;
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PackageQueryCallable(this, acquire, 3), continuation);
    }

    @Override // PackageDao
    public final Object insertPackage(PackageEntity packageEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DatabaseWriteCallable(0, this, packageEntity), continuation);
    }

    @Override // PackageDao
    public final Object insertPackages(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PackageBatchCallable(this, list, 1), continuation);
    }

    @Override // PackageDao
    public final Object syncPackages(List list, Continuation continuation) {
        // withTransaction runs the callback as one suspending transaction, so the writes made
        // inside it commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, new DispatchingCallback(21, this, list), continuation);
    }

    @Override // PackageDao
    public final Object updatePackageStatus(String str, PackageStatusType packageStatusType, String str2, Continuation continuation) {
        // Here the id comes first, but the callable's constructor takes it last, after status and
        // pickedUpTime. Swapping the arguments would bind wrong values into the UPDATE.
        return CoroutinesRoom.execute(this.database, true, new PackageStatusUpdateCallable(this, packageStatusType, str2, str), continuation);
    }

    @Override // PackageDao
    public final Object updatePackageStatuses(List list, PackageStatusType packageStatusType, String str, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new MultiActionFunction1(1, this, list, packageStatusType, str), continuation);
    }
}
