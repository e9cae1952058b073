/*
 * Room database implementation for a single table, word_bank, at schema version 1.
 * createOpenHelper hands SQLite a RoomOpenHelper whose delegate creates, drops and validates that
 * table and forwards create, open and destructive-migration events to the registered callbacks.
 * onOpen also stores the database and starts the invalidation tracker, which watches word_bank.
 * getWordDao builds one NameDao_Impl on first use and returns it to every caller, and
 * clearAllTables empties the table in a transaction, then checkpoints and compacts the file.
 */
package com.b.w.mobile.ui.crossword.db;

import app.dao2.WordDao;
import dao.NameDao_Impl;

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

public final class WordDatabase_Impl extends WordDatabase {
    /**
     * Volatile so that the unlocked first read in getWordDao sees a DAO that another thread fully
     * built inside the lock.
     */
    public volatile WordDao wordDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "word_bank");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `word_bank`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended first because VACUUM cannot run inside one; the
            // inTransaction check skips VACUUM when an outer transaction is still open on this
            // connection.
            super.endTransaction();
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 1 is the schema version; the first hash after the delegate is the identity hash also
        // stored in room_master_table, and the second is the legacy hash.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `word_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that Room checks on each open; it must equal the
                // one given to RoomOpenHelper below, or opening fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c3a0d2b9e4c7a8d5e1f0b3c2a9d84')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `word_bank`");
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
                // Stores the open database before the tracker and the callbacks run, so that they
                // work on it.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                // Column arguments are name, type, not-null, primary-key position (1 for id, 0 for
                // none), default value and created-from; they must match what TableInfo.read
                // finds.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("word_bank", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(_db, "word_bank");
                // Any mismatch, such as a missing column or a nullable word, fails validation, and
                // the open fails with this expected-versus-found text.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "word_bank(dao.Word).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c3a0d2b9e4c7a8d5e1f0b3c2a9d84", "a2e9c1f04b7d3e6c5a8f0d1b2c3e4f5a");
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(callback.build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // WordDao is backed by NameDao_Impl, so that class's converter list is the one registered.
        hashMap.put(WordDao.class, NameDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public WordDao getWordDao() {
        WordDao wordDao2;
        // Double-checked locking: once the DAO exists the lock is skipped, and the second check
        // inside stops two threads from each building one.
        if (this.wordDao != null) {
            return this.wordDao;
        }
        synchronized (this) {
            if (this.wordDao == null) {
                this.wordDao = new NameDao_Impl(this);
            }
            wordDao2 = this.wordDao;
        }
        return wordDao2;
    }
}
