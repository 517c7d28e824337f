/*
 * Builds the SQLite open helper for a single session_events table at schema version 1. On first
 * open it creates the table; on later opens it checks the stored layout against the expected
 * columns; when a destructive migration runs it drops the table. The open callback stores the
 * database and starts invalidation tracking before any registered callback runs. clearAllTables
 * empties the table, then checkpoints and vacuums. The DAO is built lazily, once per database
 * instance, behind double-checked locking.
 */
package com.garmelia.android.rulesofgolf.common.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.quiz.data.SettingDao;
import app.quiz.data.SessionEventDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated-form implementation of SessionEventsDatabase: schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionEventsDatabase_Impl extends SessionEventsDatabase {
  // Cached DAO; volatile so a thread reading it outside the lock in settingDao sees a fully built
  // instance.
  private volatile SettingDao _settingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1. The two identical hash strings after the delegate
    // must match the one written into room_master_table by createAllTables, so a schema change has
    // to update all three together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The TEXT id is the primary key, so each id may be stored only once; param_name and
        // param_value may be null, while the other three columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_events` (`id` TEXT NOT NULL, `timestamp_millis` INTEGER NOT NULL, `name` TEXT NOT NULL, `param_name` TEXT, `param_value` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aabfcbc62db67623c1f3c72ae7101285')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only session_events is dropped; room_master_table stays, and the INSERT OR REPLACE in
        // createAllTables overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `session_events`");
        // Read once into a local, so the null check and the loop both see the same list.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and tracking is set up before the registered onOpen callbacks
        // run, so a callback that queries through this instance finds it ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // No work is done before or after a migration.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected layout, built to compare equal to what TableInfo.read returns for a table made
        // by createAllTables. Each column records its type, NOT NULL flag and primary-key
        // position: 1 for id, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsSessionevents = new HashMap<String, TableInfo.Column>(5);
        _columnsSessionevents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionevents.put("timestamp_millis", new TableInfo.Column("timestamp_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionevents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionevents.put("param_name", new TableInfo.Column("param_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionevents.put("param_value", new TableInfo.Column("param_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionevents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionevents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionevents = new TableInfo("session_events", _columnsSessionevents, _foreignKeysSessionevents, _indicesSessionevents);
        // For example, if an existing file lacks param_value, the two TableInfo objects differ,
        // and a failed result carrying both descriptions is returned instead of a successful one.
        final TableInfo _existingSessionevents = TableInfo.read(db, "session_events");
        if (!_infoSessionevents.equals(_existingSessionevents)) {
          return new RoomOpenHelper.ValidationResult(false, "session_events(app.database.entity.SessionEventEntity).\n"
                  + " Expected:\n" + _infoSessionevents + "\n"
                  + " Found:\n" + _existingSessionevents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aabfcbc62db67623c1f3c72ae7101285", "aabfcbc62db67623c1f3c72ae7101285");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only session_events is tracked, so observers hear only of
    // changes to that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_events");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, hence the refusal to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so even a failed delete still checkpoints the write-ahead log.
      // VACUUM runs only when no outer transaction is open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SettingDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list on every call, so no automatic migration ever applies.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SettingDao settingDao() {
    // Fast path that takes no lock once the DAO exists.
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one SessionEventDaoImpl. Every later call returns that same instance.
        if(_settingDao == null) {
          _settingDao = new SessionEventDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }
}
