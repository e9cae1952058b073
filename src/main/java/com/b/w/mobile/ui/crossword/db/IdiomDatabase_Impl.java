/*
 * Implements the Room database for one three-column table, all of whose names and SQL come from
 * StringUtils.process calls. createOpenHelper builds a RoomOpenHelper whose delegate Room drives
 * through a fixed lifecycle: createAllTables and onCreate for a new file, onPreMigrate and
 * onValidateSchema around migrations, and onOpen whenever a connection opens. onOpen stores the
 * connection and starts the invalidation tracker that createInvalidationTracker built. getIdiomDao
 * hands out one shared EntryDao_Impl bound to this database.
 */
package com.b.w.mobile.ui.crossword.db;

import app.dao2.IdiomDao;
import dao.EntryDao_Impl;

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

public final class IdiomDatabase_Impl extends IdiomDatabase {
    /**
     * Cached DAO; volatile so the unlocked read in getIdiomDao sees a fully constructed instance
     * published by another thread.
     */
    public volatile IdiomDao idiomDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow or view tables, so only the named table is watched for change notifications.
        return new InvalidationTracker(this, shadowTables, viewTables, StringUtils.process("", ""));
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The query runs only for its side effect, so its cursor is closed at once.
            supportSQLiteDatabase.query(StringUtils.process("", "")).close();
            // Runs the last statement only when no outer transaction is still open on this
            // connection.
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 is the schema version Room compares against the file's stored version to
        // decide between create, open or migrate.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The three statements run in this order on a new file, before onCreate notifies
                // callbacks.
                _db.execSQL(StringUtils.process("", ""));
                _db.execSQL(StringUtils.process("", ""));
                _db.execSQL(StringUtils.process("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, callbacks learn of the destructive migration so they can react
                // to lost data.
                _db.execSQL(StringUtils.process("", ""));
                // mCallbacks is null when no callbacks were registered, which skips the loops here
                // and below.
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Saved before tracker setup, which reads from this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears full-text sync triggers so migrations can change tables freely.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null, primary-key position, default value
                // and origin; the first column is primary key position 1, the other two are not
                // part of the key, and all three are not null.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put(StringUtils.process("", ""),
                        new TableInfo.Column(StringUtils.process("", ""),
                                StringUtils.process("", ""), true, 1, null, 1));
                columns.put(StringUtils.process("", ""),
                        new TableInfo.Column(StringUtils.process("", ""),
                                StringUtils.process("", ""), true, 0, null, 1));
                columns.put(StringUtils.process("", ""),
                        new TableInfo.Column(StringUtils.process("", ""),
                                StringUtils.process("", ""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo(StringUtils.process("", ""), columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(_db, StringUtils.process("", ""));
                // Any difference in columns, keys or indices fails validation, and the message
                // joins both descriptions so the mismatch can be seen.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            StringUtils.process("", "") + expected
                                    + StringUtils.process("", "") + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringUtils.process("", ""), StringUtils.process("", ""));
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        // The builder routes every open, create and upgrade event of the factory's helper to
        // roomOpenHelper.
        return databaseConfiguration.sqliteOpenHelperFactory.create(callback.build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist for this schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // IdiomDao requires no type converters.
        hashMap.put(IdiomDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public IdiomDao getIdiomDao() {
        IdiomDao idiomDao2;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two racing threads from each creating an EntryDao_Impl.
        if (this.idiomDao != null) {
            return this.idiomDao;
        }
        synchronized (this) {
            if (this.idiomDao == null) {
                this.idiomDao = new EntryDao_Impl(this);
            }
            idiomDao2 = this.idiomDao;
        }
        return idiomDao2;
    }
}
