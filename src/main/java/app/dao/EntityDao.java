/*
 * Room data access for NoviceAwardTask rows, matched on their id column. Two methods return Flows
 * that re-run a query filtered by a dayMode argument whenever the listed table changes. Two
 * suspend methods write rows inside a transaction. The constructor builds the update adapter and
 * the shared statement once, and every write reuses them; all SQL text and column names come from
 * StringUtils.process calls. Reads map cursor columns onto the NoviceAwardTask constructor, writes
 * bind entity fields onto numbered parameters, and both sides store booleans as the integers 1 and
 * 0.
 */
package app.dao;

import ZenmeTix.StringUtils;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

/**
 * Room DAO implementation for {@link NoviceAwardTask} rows.
 */
public final class EntityDao implements NoviceAwardTaskDao {

    /**
     * Every query, flow and transaction in this class runs against this database.
     */
    public final RoomDatabase database;

    /**
     * Writes one entity by binding its ten fields plus its id as the match key; updateTask calls
     * its handle method.
     */
    public final EntityDeletionOrUpdateAdapter<NoviceAwardTask> updateAdapter;

    /**
     * Two-parameter write used by initTasks; the shared statement compiles once and is handed out
     * again after each release.
     */
    public final SharedSQLiteStatement updateStatement;

    public EntityDao(RoomDatabase __db) {
        this.database = __db;
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NoviceAwardTask>(__db) {
            @Override
            public String createQuery() {
                return StringUtils.process("", "");
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NoviceAwardTask entity) {
                // The numbering must follow the placeholder order in createQuery: parameters 1 to
                // 10 are the columns and 11 is the key.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.day);
                statement.bindLong(3, entity.dayMode);
                // True binds 1 and false binds 0; observeTasks reads any nonzero value back as
                // true.
                statement.bindLong(4, entity.lockStatus ? 1L : 0L);
                statement.bindLong(5, entity.taskType);
                String taskName = entity.taskName;
                // A null name is stored as SQL NULL, which observeTasks turns back into null.
                if (taskName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, taskName);
                }
                statement.bindLong(7, entity.taskProgressTotal);
                statement.bindLong(8, entity.taskProgressCurrent);
                statement.bindLong(9, entity.taskReceive ? 1L : 0L);
                statement.bindLong(10, entity.taskReward);
                // WHERE clause key
                statement.bindLong(11, entity.id);
            }
        };
        this.updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringUtils.process("", "");
                return StringUtils.process("", "");
            }
        };
    }

    /**
     * These static accessors return the fields unchanged, for callers outside the class.
     */
    public static RoomDatabase getDatabase(EntityDao dao) {
        return dao.database;
    }

    public static SharedSQLiteStatement getUpdateStatement(EntityDao dao) {
        return dao.updateStatement;
    }

    public static EntityDeletionOrUpdateAdapter getUpdateAdapter(EntityDao dao) {
        return dao.updateAdapter;
    }

    @Override
    public Flow<List<NoviceAwardTask>> observeTasks(final int dayMode) {
        StringUtils.process("", "");
        // Takes a pooled query with one argument slot, which dayMode fills.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringUtils.process("", ""), 1);
        _statement.bindLong(1, dayMode);
        // With false the read runs outside a transaction; the callable runs again each time a
        // table in the array is invalidated, and each run emits a fresh list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{StringUtils.process("", "")}, new Callable<List<NoviceAwardTask>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<NoviceAwardTask> call() throws Exception {
                Cursor _cursor = DBUtil.query(EntityDao.this.database, _statement, false, null);
                try {
                    // Indexes are looked up by name on each run; a missing column throws instead
                    // of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskProgress = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskReceived = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
                    // The list is presized to the row count, and zero rows emit an empty list
                    // rather than null.
                    List<NoviceAwardTask> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments must follow the constructor order; lock and received flags are
                        // true for any nonzero value, so 2 also reads as true.
                        NoviceAwardTask _item = new NoviceAwardTask(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfDay), _cursor.getInt(_cursorIndexOfDayMode), _cursor.getInt(_cursorIndexOfLockStatus) != 0, _cursor.getInt(_cursorIndexOfTaskType), _cursor.isNull(_cursorIndexOfTaskName) ? null : _cursor.getString(_cursorIndexOfTaskName), _cursor.getInt(_cursorIndexOfTaskProgressTotal), _cursor.getInt(_cursorIndexOfTaskProgress), _cursor.getInt(_cursorIndexOfTaskReceived) != 0, _cursor.getInt(_cursorIndexOfTaskReward));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when mapping throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object updateTask(final NoviceAwardTask task, final Continuation<? super Unit> continuation) {
        // With true the callable runs on Room's transaction executor; the returned Object is
        // either Unit or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally commits only if setTransactionSuccessful was reached;
                // if handle throws, the update rolls back and the exception goes to the caller.
                EntityDao.this.database.beginTransaction();
                try {
                    EntityDao.this.updateAdapter.handle(task);
                    EntityDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EntityDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> observeTotal(final int dayMode) {
        StringUtils.process("", "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringUtils.process("", ""), 1);
        _statement.bindLong(1, dayMode);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{StringUtils.process("", "")}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(EntityDao.this.database, _statement, false, null);
                try {
                    // The result stays null when there is no row or the first column is NULL, so a
                    // collector must handle null as well as a count.
                    Integer _result = null;
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object initTasks(final int day, final int day2, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameter 1 takes day and parameter 2 takes day2, matching the order of the
                // placeholders in the shared statement's query.
                SupportSQLiteStatement _stmt = EntityDao.this.updateStatement.acquire();
                _stmt.bindLong(1, day);
                _stmt.bindLong(2, day2);
                EntityDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    EntityDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EntityDao.this.database.endTransaction();
                    // The release comes after endTransaction so the shared statement can be
                    // reused; without it, the next acquire would build a new statement.
                    EntityDao.this.updateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because every column maps to an int, boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
