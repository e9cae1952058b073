/*
 * Room database implementation with one table, schema version 1, and one lazily created DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper built by the
 * configured factory, and Room drives the delegate's create, drop, open, migrate and validate
 * hooks. onOpen stores the live database in mDatabase and starts the invalidation tracker that
 * createInvalidationTracker built. getItemDao then hands out a single CacheEntryDaoImpl bound to
 * this database.
 */
package com.b.w.mobile.ui.core.wallet;

import app.reward3.CacheEntryDao;
import app.reward3.CacheEntryDaoImpl;

import ZenmeTix.StringUtils;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
  /**
   * Holds the DAO once built; volatile so the double-checked locking in getItemDao publishes a
   * fully constructed instance to other threads.
   */
  public volatile CacheEntryDao _withdrawItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version; the two strings after the delegate are
    // the identity hashes RoomOpenHelper checks against those stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Room calls this only when the database file is first created, so each statement here
        // runs once per fresh install.
        _db.execSQL(StringUtils.decode("", ""));
        _db.execSQL(StringUtils.decode("", ""));
        _db.execSQL(StringUtils.decode("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringUtils.decode("", ""));
        // Registered callbacks are told of the destructive migration only after the drop statement
        // has run, so they see the emptied schema.
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries through Room finds both ready.
        WithdrawItemDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers for full-text tables are dropped before migrating so migration SQL is not
        // blocked by them; this runs even when no full-text tables exist.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of the single table: ten columns, none with a default value.
        final HashMap<String, TableInfo.Column> _columnsWithdrawItem = new HashMap<String, TableInfo.Column>(10);
        // The int argument is the primary-key position, so only this first column is part of the
        // key (position 1) and every other column passes 0.
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only column marked nullable; all other columns require a value.
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringUtils.decode("", ""), new TableInfo.Column(StringUtils.decode("", ""), StringUtils.decode("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawItem = new TableInfo(StringUtils.decode("", ""), _columnsWithdrawItem, _foreignKeysWithdrawItem, _indicesWithdrawItem);
        final TableInfo _existingWithdrawItem = TableInfo.read(_db, StringUtils.decode("", ""));
        // TableInfo.equals compares columns, foreign keys and indices. A mismatch yields a failed
        // result whose message joins the expected and found table info, and Room then refuses to
        // open the database.
        if (! _infoWithdrawItem.equals(_existingWithdrawItem)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.decode("", "")
                  + _infoWithdrawItem
                  + StringUtils.decode("", "") + _existingWithdrawItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringUtils.decode("", ""), StringUtils.decode("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so the tracker watches only the one table
    // name given.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringUtils.decode("", ""));
  }

  @Override
  public void clearAllTables() {
    // Runs on a background thread only, because the writes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringUtils.decode("", ""));
      super.setTransactionSuccessful();
    } finally {
      // The statements after endTransaction run in the finally block, so they execute whether or
      // not the delete committed.
      super.endTransaction();
      _db.query(StringUtils.decode("", "")).close();
      // The last statement runs only when no enclosing transaction is still open, since it cannot
      // run inside one.
      if (!_db.inTransaction()) {
        _db.execSQL(StringUtils.decode("", ""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list, so no type converters have to be supplied to the
    // builder for it.
    _typeConvertersMap.put(CacheEntryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so upgrades past version 1 depend on migrations added through the
    // builder.
    return Arrays.asList();
  }

  @Override
  public CacheEntryDao getItemDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
    if (_withdrawItemDao != null) {
      return _withdrawItemDao;
    } else {
      synchronized(this) {
        if(_withdrawItemDao == null) {
          _withdrawItemDao = new CacheEntryDaoImpl(this);
        }
        return _withdrawItemDao;
      }
    }
  }
}
