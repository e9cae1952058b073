/*
 * Runs queries on the group_message table of a Room database. Two reads select rows by _id and map
 * each cursor row into a GroupMessage, and one update sets a row's type to 6. Both reads share the
 * query helper, which binds the single id argument, reads columns by name, and frees the cursor
 * and pooled statement in finally. The update reuses one compiled statement through a
 * SharedSQLiteStatement and runs inside a transaction.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.GroupMessage;
import store.RecordDao;

import java.util.ArrayList;
import java.util.List;

/** GroupMessageDao's queries over MessageDatabase, in the form Room generates them. */
public final class RecordDaoImpl implements RecordDao {
    private final RoomDatabase __db;

    /**
     * Compiles the UPDATE once and hands it out for reuse; each acquire must be matched by a
     * release, as markAsType6 does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAsType6;

    public RecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfMarkAsType6 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE group_message SET type=6 WHERE _id=?";
            }
        };
    }

    @Override
    public List<GroupMessage> findById(int id) {
        // Returns a list, which is empty when no row has this _id.
        return query("SELECT * FROM group_message WHERE _id=?", id);
    }

    @Override
    public List<GroupMessage> findUpToId(int id) {
        // The bound is inclusive: id 5 returns the rows whose _id is 5 or less, in whatever order
        // SQLite yields them, since no ORDER BY is given.
        return query("SELECT * FROM group_message WHERE _id<=?", id);
    }

    @Override
    public void markAsType6(int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsType6.acquire();
        // Bind positions are 1-based, so 1 is the single ? in the UPDATE.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // Changes only rows whose _id equals id; when no row matches, nothing changes and
            // nothing is thrown.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The update commits only if setTransactionSuccessful was reached; an exception ends
            // the transaction without it and rolls back. Releasing after endTransaction frees the
            // statement for the next call.
            __db.endTransaction();
            __preparedStmtOfMarkAsType6.release(_stmt);
        }
    }

    private List<GroupMessage> query(String sql, int id) {
        // Takes a pooled query sized for one bound argument, matching the single ? in both SQL
        // strings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied; null means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // instead of reading the wrong index.
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfSecondaryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryImageUrl");
            final List<GroupMessage> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each SQL NULL becomes a Java null in the matching GroupMessage argument, so no
                // column falls back to 0 or an empty string.
                _result.add(new GroupMessage(
                        _cursor.isNull(_cursorIndexOfMessageId) ? null : _cursor.getInt(_cursorIndexOfMessageId),
                        _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType),
                        _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
                        _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel),
                        _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
                        _cursor.isNull(_cursorIndexOfSecondaryImageUrl) ? null : _cursor.getString(_cursorIndexOfSecondaryImageUrl)));
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement in finally frees both even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
