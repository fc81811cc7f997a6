/*
 * Tells Room how to build and check the on-device schema for the packages and pending_operations
 * tables. On a fresh database, createAllTables makes both tables plus room_master_table, whose
 * identity hash Room compares on later opens. onValidateSchema checks packages and then
 * pending_operations through validate, and returns the first mismatch it finds. dropAllTables
 * removes only the two data tables, and onOpen sets up the database's invalidation tracker.
 */
package app.user;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qualevio.pickuppartnerandroid.data.local.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate of AppDatabase (version 3): creates, drops and validates the packages
 * and pending_operations tables.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
  /**
   * The database whose invalidation tracker onOpen initialises on every open.
   */
  private final AppDatabase_Impl database;

  public OpenHelperDelegate(AppDatabase_Impl database) {
    // Schema version 3, the version these table definitions describe.
    super(3);
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `packages` (`id` TEXT NOT NULL, `pickupCode` TEXT NOT NULL, `courierCompany` TEXT NOT NULL, `pickupAddress` TEXT NOT NULL, `arrivalTime` TEXT NOT NULL, `senderInfo` TEXT NOT NULL, `estimatedWeight` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdTime` TEXT NOT NULL, `pickedUpTime` TEXT, `noteText` TEXT, `noteImage` TEXT, `noteImageUrl` TEXT, `pickupUserId` TEXT, `pickupUserDisplayName` TEXT, `visibleUserIds` TEXT, `ownerId` TEXT, PRIMARY KEY(`id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `pending_operations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageId` TEXT NOT NULL, `operationType` TEXT NOT NULL, `pickupCode` TEXT NOT NULL, `courierCompany` TEXT NOT NULL, `payloadJson` TEXT, `createdAt` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single fixed row, so recreating the tables overwrites the stored
    // hash instead of adding a second one.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '145c610d9ff30f58b81510151ee4dee6')");
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
    // room_master_table is not dropped here; only the two data tables go.
    db.execSQL("DROP TABLE IF EXISTS `packages`");
    db.execSQL("DROP TABLE IF EXISTS `pending_operations`");
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }

  @Override
  public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
    // Removes full-text-search sync triggers before migration steps run.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
    // Each row gives the name, type affinity, not-null flag and primary-key position; for example,
    // id is NOT NULL and is column 1 of the key.
    RoomOpenHelper.ValidationResult packages = validate(db, "packages", new String[][] {
        {"id", "TEXT", "1", "1"}, {"pickupCode", "TEXT", "1", "0"}, {"courierCompany", "TEXT", "1", "0"},
        {"pickupAddress", "TEXT", "1", "0"}, {"arrivalTime", "TEXT", "1", "0"}, {"senderInfo", "TEXT", "1", "0"},
        {"estimatedWeight", "TEXT", "1", "0"}, {"status", "INTEGER", "1", "0"}, {"createdTime", "TEXT", "1", "0"},
        {"pickedUpTime", "TEXT", "0", "0"}, {"noteText", "TEXT", "0", "0"}, {"noteImage", "TEXT", "0", "0"},
        {"noteImageUrl", "TEXT", "0", "0"}, {"pickupUserId", "TEXT", "0", "0"},
        {"pickupUserDisplayName", "TEXT", "0", "0"}, {"visibleUserIds", "TEXT", "0", "0"}, {"ownerId", "TEXT", "0", "0"}});
    // Checking packages first means a mismatch there hides any mismatch in pending_operations.
    if (!packages.isValid) {
      return packages;
    }
    // Here id is the only key column, and payloadJson is the only nullable column.
    return validate(db, "pending_operations", new String[][] {
        {"id", "INTEGER", "1", "1"}, {"packageId", "TEXT", "1", "0"}, {"operationType", "TEXT", "1", "0"},
        {"pickupCode", "TEXT", "1", "0"}, {"courierCompany", "TEXT", "1", "0"}, {"payloadJson", "TEXT", "0", "0"},
        {"createdAt", "INTEGER", "1", "0"}, {"retryCount", "INTEGER", "1", "0"}});
  }

  /** Compares a table with the expected columns: name, affinity, not-null flag, primary-key position. */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String[][] columns) {
    // Keyed by column name, so if a name appears twice the later row wins.
    HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>();
    for (String[] c : columns) {
      // A c[2] of "1" means NOT NULL, and c[3] must be a decimal integer or parseInt throws
      // NumberFormatException; no default value is expected.
      expectedColumns.put(c[0], new TableInfo.Column(c[0], c[1], c[2].equals("1"), Integer.parseInt(c[3]), null, TableInfo.CREATED_FROM_ENTITY));
    }
    // The expected table declares no foreign keys or indices, so an existing table with a foreign
    // key compares unequal.
    TableInfo expected = new TableInfo(table, expectedColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    TableInfo existing = TableInfo.read(db, table);
    // The message names the table and the database class, then prints the expected and found
    // layouts.
    if (!expected.equals(existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + AppDatabase_Impl.class.getName() + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
