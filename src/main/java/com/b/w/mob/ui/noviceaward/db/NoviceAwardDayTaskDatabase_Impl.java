/*
 * Implements the concrete Room database behind NoviceAwardDayTaskDatabase. It lazily builds one
 * EntityDao, and it wires a version-1 RoomOpenHelper whose delegate creates, drops, opens and
 * validates the table. It also gives the library empty migration and type-converter metadata. Room
 * calls createOpenHelper and createInvalidationTracker while it initialises the database. All SQL
 * text and all table and column names come from StringUtils.process.
 */
package com.b.w.mob.ui.noviceaward.db;

import app.dao.NoviceAwardTaskDao;
import app.dao.EntityDao;

import ZenmeTix.StringUtils;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class NoviceAwardDayTaskDatabase_Impl extends NoviceAwardDayTaskDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is fully visible to threads
     * that take the unlocked fast path in dayTaskDao().
     */
    public volatile NoviceAwardTaskDao dayTaskDao;

    /**
     * Double-checked lazy initialisation: after the first call, every caller gets the same
     * EntityDao bound to this database, and the lock is taken only while the field is still null.
     */
    @Override
    public NoviceAwardTaskDao dayTaskDao() {
        NoviceAwardTaskDao noviceAwardTaskDao;
        if (this.dayTaskDao != null) {
            return this.dayTaskDao;
        }
        synchronized (this) {
            // Re-checked under the lock because two threads can both see null at the first check;
            // without it, each would build its own DAO.
            if (this.dayTaskDao == null) {
                this.dayTaskDao = new EntityDao(this);
            }
            noviceAwardTaskDao = this.dayTaskDao;
        }
        return noviceAwardTaskDao;
    }

    /**
     * Empties the database's tables through the SQL from StringUtils.process and commits it as one
     * transaction.
     */
    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws when called on the main thread, unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringUtils.process("", ""));
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even if execSQL throws;
            // without setTransactionSuccessful it rolls back instead.
            super.endTransaction();
            writableDatabase.query(StringUtils.process("", "")).close();
            // This statement runs only when no enclosing transaction is still open on the
            // connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringUtils.process("", ""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both HashMaps are empty, so no shadow tables or views are tracked; only the table names
        // given by the string are watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringUtils.process("", ""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument 1 is the schema version. The two trailing strings fill
        // RoomOpenHelper's identity-hash and legacy-hash parameters, which it compares with the
        // hash stored in the file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
                supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
                supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringUtils.process("", ""));
                // After the tables are dropped, each registered callback is told that a
                // destructive migration happened; a null mCallbacks list skips this.
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned and the invalidation tracker is initialised before user
                // callbacks run, so their onOpen already sees a tracked, usable database.
                NoviceAwardDayTaskDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                NoviceAwardDayTaskDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (NoviceAwardDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        NoviceAwardDayTaskDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's DBUtil.dropFtsSyncTriggers removes FTS sync triggers before migrations
                // run.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Builds the expected TableInfo, reads the actual one from the open file, and reports
            // a mismatch as a failed ValidationResult; RoomOpenHelper then refuses to open the
            // database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(10);
                // Column arguments are name, type, notNull, primaryKeyPosition, defaultValue and
                // createdFrom. Here primaryKeyPosition 1 makes this column the first and only
                // primary-key part, while the later columns pass 0.
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 1, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                hashMap.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""), StringUtils.process("", ""), true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                // The two empty sets mean no foreign keys and no indices are expected.
                TableInfo tableInfo = new TableInfo(StringUtils.process("", ""), hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringUtils.process("", ""));
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message joins the expected and the found TableInfo between the two process
                // strings, so a schema mismatch shows both sides.
                return new RoomOpenHelper.ValidationResult(false, StringUtils.process("", "") + tableInfo + StringUtils.process("", "") + read);
            }
        }, StringUtils.process("", ""), StringUtils.process("", ""))).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty array gives an empty list, so Room applies no auto-migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Mapping the DAO class to an empty list tells Room that this DAO needs no type
        // converters.
        hashMap.put(NoviceAwardTaskDao.class, Collections.emptyList());
        return hashMap;
    }

}
