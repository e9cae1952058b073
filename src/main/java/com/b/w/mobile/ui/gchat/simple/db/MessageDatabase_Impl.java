/*
 * Implements the Room database for message records. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema at version 1, and the configured
 * SupportSQLiteOpenHelper factory turns that delegate into the real open helper. The static
 * accessors let the anonymous delegate reach the inherited callback list, database field and
 * invalidation tracker. On open, the connection is stored and tracking starts before registered
 * open callbacks run. messageDao lazily builds a single RecordDaoImpl bound to this instance.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import store.RecordDao;
import app.data.store.RecordDaoImpl;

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

/**
 * <p>数据库功能实现类</p>
 */
public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * Holds the lazily created DAO; volatile so the unlocked read in messageDao sees an instance
     * fully published by another thread that wrote it under the lock.
     */
    public volatile RecordDao dao;

    /**
     * Every callback accessor below returns the same inherited mCallbacks list; the different
     * names only label the call sites in the delegate's drop, create and open paths.
     */
    public static List<RoomDatabase.Callback> getCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getDropCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getOpenCallbackList(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getDropCallbackList(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbackList(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbackItems(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened connection on the instance and returns it unchanged, so the delegate's
     * onOpen can set the inherited field from inside the anonymous class.
     */
    public static SupportSQLiteDatabase setDatabase(MessageDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    /**
     * Forwards to the inherited tracker initialisation so invalidation observers watch the
     * connection just opened.
     */
    public static void initInvalidationTracker(MessageDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List<RoomDatabase.Callback> getOpenCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getOpenCallbackItems(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * The shadow-table and view-table maps are empty, so no table is mapped to another and no view
     * depends on tables; the last argument names the tables to track.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> stringHashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> stringSetHashMap = new HashMap<>(0);
        return new InvalidationTracker(this, stringHashMap,
                stringSetHashMap, StringUtils.process("", ""));
    }

    @Override
    public void clearAllTables() {
        // Room rejects calls on the main thread here, since clearing blocks on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // If this throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the work back.
            database.execSQL(StringUtils.process("", ""));
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even on failure; the query's cursor is closed
            // at once because only running the query matters, not its rows.
            super.endTransaction();
            database.query(StringUtils.process("", "")).close();
            // The last statement runs only when the connection is not inside an outer transaction,
            // for example when clearAllTables is called within one; there it is skipped.
            if (!database.inTransaction()) {
                database.execSQL(StringUtils.process("", ""));
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1; the two trailing strings are the identity
        // hashes RoomOpenHelper checks against the stored database.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // Runs three statements on a fresh database, before onCreate notifies the
                        // create callbacks.
                        db.execSQL(StringUtils.process("", ""));
                        db.execSQL(StringUtils.process("", ""));
                        db.execSQL(StringUtils.process("", ""));
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // After the drop statement, each callback's onDestructiveMigration runs;
                        // the null check guards an unset list, and the size is read once before
                        // the loop.
                        db.execSQL(StringUtils.process("", ""));
                        if (MessageDatabase_Impl.getCallbacks(MessageDatabase_Impl.this) != null) {
                            final int count = getDropCallbacks(MessageDatabase_Impl.this).size();
                            for (int i = 0; i < count; i++) {
                                getDropCallbackList(MessageDatabase_Impl.this).get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Notifies each registered callback that the database was just created, in
                        // list order.
                        if (MessageDatabase_Impl.getCreateCallbacks(MessageDatabase_Impl.this) != null) {
                            final int count = getCreateCallbackList(MessageDatabase_Impl.this).size();
                            for (int i = 0; i < count; i++) {
                                getCreateCallbackItems(MessageDatabase_Impl.this).get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Order matters: the connection is stored and tracking starts before open
                        // callbacks run, so those callbacks already see a usable database and
                        // tracker.
                        MessageDatabase_Impl.setDatabase(MessageDatabase_Impl.this, db);
                        MessageDatabase_Impl.initInvalidationTracker(MessageDatabase_Impl.this, db);
                        if (MessageDatabase_Impl.getOpenCallbacks(MessageDatabase_Impl.this) != null) {
                            final int count = getOpenCallbackItems(MessageDatabase_Impl.this).size();
                            for (int i = 0; i < count; i++) {
                                getOpenCallbackList(MessageDatabase_Impl.this).get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        // Removes FTS sync triggers before any migration runs.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // No work is needed after a migration.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {

                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // The expected table has seven columns, each nullable (false) with no
                        // default; only the first has primary-key position 1, the rest 0, so the
                        // key is that single column.
                        final HashMap<String, TableInfo.Column> _columns1 = new HashMap<>(7);
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,1, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        _columns1.put(StringUtils.process("", ""), new TableInfo.Column(StringUtils.process("", ""),StringUtils.process("", ""),false,0, null,1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indices1 = new HashSet<>(0);
                        final TableInfo _info1 = new TableInfo(StringUtils.process("", ""), _columns1, _foreignKeys1, _indices1);
                        // Reads the schema actually on disk; any difference makes validation fail
                        // with a message that joins the expected and found table info, and Room
                        // then refuses to open.
                        final TableInfo _existing1 = TableInfo.read(db, StringUtils.process("", ""));
                        if (!_info1.equals(_existing1)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    StringUtils.process("", "") + _info1 + StringUtils.process("", "") + _existing1);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);

                    }
                }, StringUtils.process("", ""),
                StringUtils.process("", ""));
        // Wraps the callback in a helper configuration that uses the caller's context and database
        // name.
        final SupportSQLiteOpenHelper.Configuration configuration1 = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name)
                .callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(configuration1);
    }

    /**
     * No automatic migrations exist; Arrays.asList with no arguments yields an empty list.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the returned set is empty.
        return new HashSet<>();
    }

    /**
     * Maps RecordDao to an empty list, meaning the DAO needs no type converters.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final java.util.HashMap<Class<?>, java.util.List<Class<?>>> daoMap = new HashMap<>();
        daoMap.put(RecordDao.class, Collections.emptyList());
        return daoMap;
    }

    /**
     * Double-checked locking: the fast path skips the lock once the DAO exists, and the recheck
     * inside the lock stops two racing threads from each creating one.
     */
    @Override
    public RecordDao messageDao() {
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new RecordDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
