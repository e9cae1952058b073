/*
 * Stores, changes and reads CacheEntry rows through Room. The constructor builds three statement
 * adapters once, and each binds an entity's fields to prepared-statement parameters by position.
 * The suspend-style insert, delete and update methods run those adapters inside an explicit
 * transaction through CoroutinesRoom. Reads go the other way, turning each cursor row back into a
 * CacheEntry through ten named columns. They come either as a Flow that re-runs when an observed
 * table changes or as a blocking lookup by flag. Every SQL text and column name is produced at run
 * time by StringUtils.decode.
 */
package app.reward3;

import ZenmeTix.StringUtils;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheEntryDaoImpl implements CacheEntryDao {
    // Shared by all three adapters and both queries; each write method begins and ends its own
    // transaction on it.
    public final RoomDatabase database;

    // Reused by every insert call; its bind fills parameters 1 to 10 in entity field order.
    public final EntityInsertionAdapter<CacheEntry> insertionAdapter;

    // Keyed only on the id, so the other fields of the passed entity play no part in which row is
    // removed.
    public final EntityDeletionOrUpdateAdapter<CacheEntry> deletionAdapter;

    // Binds the ten values to write plus the id once more as the row key, eleven parameters in
    // all.
    public final EntityDeletionOrUpdateAdapter<CacheEntry> updateAdapter;

    public CacheEntryDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                // The bind below fills parameters 1 through 10 by position, so the decoded
                // statement must take exactly that many in this order.
                return StringUtils.decode("", "");
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CacheEntry entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.groupId);
                statement.bindLong(3, entity.kind);
                // Flag is the only nullable field, so a null is bound as SQL NULL instead of
                // calling bindString with null.
                if (entity.flag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.flag);
                }
                statement.bindLong(5, entity.priority);
                statement.bindLong(6, entity.score);
                final int _tmp;
                // Booleans are stored as integers 1 or 0; the read side turns any non-zero back
                // into true.
                _tmp = entity.active ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.pinned ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.archived ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.synced ? 1 : 0;
                statement.bindLong(10, _tmp_3);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                return StringUtils.decode("", "");
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CacheEntry entity) {
                // Parameter 1 is the only one bound; an id with no stored row makes the statement
                // affect nothing.
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                return StringUtils.decode("", "");
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CacheEntry entity) {
                // Parameters 1 to 10 repeat the insert binding so the row is rewritten in full;
                // the id appears twice, as a value here and again as the key at parameter 11.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.groupId);
                statement.bindLong(3, entity.kind);
                if (entity.flag == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.flag);
                }
                statement.bindLong(5, entity.priority);
                statement.bindLong(6, entity.score);
                final int _tmp;
                _tmp = entity.active ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.pinned ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.archived ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.synced ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                // WHERE clause argument
                statement.bindLong(11, entity.id);
            }
        };
    }

    @Override
    public Object insert(final CacheEntry entity, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable inside a transaction, and the caller is suspended until
        // it finishes, then receives Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction
                // in finally then rolls the write back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final CacheEntry entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The affected-row count returned by handle is discarded, so deleting an
                    // entity whose id is absent completes without error.
                    deletionAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final CacheEntry entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // As with delete, the row count is dropped, so updating an id that has no row
                    // silently changes nothing.
                    updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<CacheEntry>> observeAll() {
        final String _sql = StringUtils.decode("", "");
        // Acquired once with zero arguments and reused by every run of the callable below, so
        // call() must not release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each time a table named in the array is invalidated, the callable runs again and a fresh
        // list is emitted; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{StringUtils.decode("", "")}, new Callable<List<CacheEntry>>() {
            @Override
            public List<CacheEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and
                    // getColumnIndexOrThrow fails the whole read if any of the ten is missing.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
                    // Presized to the row count; a query with no rows yields an empty list, never
                    // null.
                    final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheEntry _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpGroupId;
                        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                        final int _tmpKind;
                        _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                        final String _tmpFlag;
                        // Checked before reading so a stored NULL comes back as null rather than
                        // whatever getString would give.
                        if (_cursor.isNull(_cursorIndexOfFlag)) {
                            _tmpFlag = null;
                        } else {
                            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                        }
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        // Any non-zero value counts as true, so a stored 2 reads as true and only
                        // 0 reads as false.
                        _tmpActive = _tmp != 0;
                        final boolean _tmpPinned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                        _tmpPinned = _tmp_1 != 0;
                        final boolean _tmpArchived;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                        _tmpArchived = _tmp_2 != 0;
                        final boolean _tmpSynced;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
                        _tmpSynced = _tmp_3 != 0;
                        // Arguments must follow the CacheEntry constructor's parameter order,
                        // which matches the order the adapters bind.
                        _item = new CacheEntry(_tmpId, _tmpGroupId, _tmpKind, _tmpFlag, _tmpPriority, _tmpScore, _tmpActive, _tmpPinned, _tmpArchived, _tmpSynced);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the shared statement stays alive for
                    // later emissions.
                    _cursor.close();
                }
            }

            // The query is shared by every emission, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<CacheEntry> findByFlag(final String flag) {
        final String _sql = StringUtils.decode("", "");
        // One parameter slot is reserved for the flag value bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null flag is bound as SQL NULL rather than rejected; which rows then match is decided
        // by the decoded query.
        if (flag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flag);
        }
        // This read blocks the calling thread, so it fails fast if called while a suspending
        // transaction is open on it.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Same name-based column lookup as in observeAll, failing if any of the ten columns is
            // absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.decode("", ""));
            // Presized to the row count; an unmatched flag gives an empty list.
            final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CacheEntry _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                final int _tmpKind;
                _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                final String _tmpFlag;
                if (_cursor.isNull(_cursorIndexOfFlag)) {
                    _tmpFlag = null;
                } else {
                    _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                }
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final boolean _tmpPinned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp_1 != 0;
                final boolean _tmpArchived;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_2 != 0;
                final boolean _tmpSynced;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp_3 != 0;
                _item = new CacheEntry(_tmpId, _tmpGroupId, _tmpKind, _tmpFlag, _tmpPriority, _tmpScore, _tmpActive, _tmpPinned, _tmpArchived, _tmpSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Unlike observeAll, the statement is used only once, so it is released together with
            // the cursor here.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns no classes because every field is an int, boolean or String column.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
