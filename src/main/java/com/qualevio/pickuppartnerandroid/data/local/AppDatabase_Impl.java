/*
 * Room database class for the packages and pending_operations tables. It builds the SQLite open
 * helper, registers both tables with the invalidation tracker, wipes them on request and lazily
 * creates one DAO of each kind. Opening is handed to OpenHelperDelegate, which receives this
 * database so it can call internalInitInvalidationTracker. The two DAO getters lock on this same
 * object, and neither DAO declares type converters or auto-migrations.
 */
package com.qualevio.pickuppartnerandroid.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.user.OpenHelperDelegate;
import app.user.PackageDaoImpl;
import app.user.PendingOperationDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on the first packageDao call; it is volatile so that a thread skipping the lock still
  // sees a fully built object.
  private volatile PackageDao _packageDao;

  private volatile PendingOperationDao _pendingOperationDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this), "145c610d9ff30f58b81510151ee4dee6", "4bee32e1405922f133e73b50620f8339");
    // The database file name comes from the configuration, and the helper factory held there
    // decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** Widened so that the open-helper delegate can start the tracker when the database opens. */
  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so both maps are empty; writes to either named table notify
    // the observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "packages","pending_operations");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either fails the transaction rolls back and both
      // tables stay intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `packages`");
      _db.execSQL("DELETE FROM `pending_operations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. A full WAL checkpoint copies the log into the main
      // file before VACUUM, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after this endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PackageDao.class, Collections.emptyList());
    _typeConvertersMap.put(PendingOperationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PackageDao packageDao() {
    // Double-checked locking: the unlocked read is the fast path, and the second check under the
    // lock ensures that racing threads create only one PackageDaoImpl.
    if (_packageDao != null) {
      return _packageDao;
    } else {
      synchronized(this) {
        if(_packageDao == null) {
          _packageDao = new PackageDaoImpl(this);
        }
        return _packageDao;
      }
    }
  }

  @Override
  public PendingOperationDao pendingOperationDao() {
    if (_pendingOperationDao != null) {
      return _pendingOperationDao;
    } else {
      synchronized(this) {
        if(_pendingOperationDao == null) {
          _pendingOperationDao = new PendingOperationDaoImpl(this);
        }
        return _pendingOperationDao;
      }
    }
  }
}
