/*
 * Supplies the SQL for several reusable single-statement updates and deletes on the packages and
 * pending_operations tables, chosen by kind. SharedSQLiteStatement calls createQuery when it
 * compiles the statement, then reuses the compiled statement between acquire and release.
 */
package app.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PackageStatement extends SharedSQLiteStatement {
    public final int kind;

    public PackageStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM packages WHERE id = ?";
            case 1:
                return "UPDATE packages SET status = ?, pickedUpTime = ? WHERE id = ?";
            case 2:
                return "DELETE FROM pending_operations WHERE id = ?";
            case 3:
                return "DELETE FROM pending_operations WHERE packageId = ?";
            // Any kind not listed above, including negative values, gives the retry-count
            // increment.
            default:
                return "UPDATE pending_operations SET retryCount = retryCount + 1 WHERE id = ?";
        }
    }
}
