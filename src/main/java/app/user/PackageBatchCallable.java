/*
 * Writes a whole list of packages in one transaction. Kind 0 deletes every package whose id is in
 * the list, and any other kind inserts or replaces every entity in it. PackageDaoImpl builds these
 * and runs them through CoroutinesRoom on a transaction thread.
 */
package app.user;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PackageBatchCallable implements Callable {
    public final int kind;
    public final PackageDaoImpl dao;
    public final List items;

    public PackageBatchCallable(PackageDaoImpl dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        List list = this.items;
        PackageDaoImpl packageDaoImpl = this.dao;
        switch (i) {
            case 0: {
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM packages WHERE id IN (");
                // One placeholder is added per id. For three ids the SQL is "DELETE FROM packages
                // WHERE id IN (?,?,?)", and the loop below binds the ids to slots 1, 2 and 3.
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                String sb = newStringBuilder.toString();
                RoomDatabase roomDatabase = packageDaoImpl.database;
                // The SQL text changes with the list size, so it is compiled on every call instead
                // of coming from a shared statement.
                SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(sb);
                int index = 1;
                for (String str : (List<String>) list) {
                    compileStatement.bindString(index, str);
                    index++;
                }
                roomDatabase.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                RoomDatabase roomDatabase = packageDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // All inserts share this one transaction, so a failure on any entity also
                    // rolls back the entities inserted before it.
                    packageDaoImpl.packageInsertAdapter.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}
