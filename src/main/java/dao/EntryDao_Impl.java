/*
 * Runs one Room query with a single int parameter and maps each result row to an Idiom built from
 * an int column and two text columns.
 */
package dao;

import ZenmeTix.StringUtils;
import app.dao2.IdiomDao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EntryDao_Impl implements IdiomDao {
    public final RoomDatabase __db;

    public EntryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list, reporting that these queries need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Idiom> findEntries(final int id) {
        StringUtils.process("",
                "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringUtils.process("",
                ""), 1);
        query.bindLong(1, id);
        // Room throws here if the call is made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        ArrayList<Idiom> list;
        try {
            // Column positions are resolved by name once, before the loop. A column missing from
            // the result throws IllegalArgumentException.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringUtils.process("", ""));
            int firstColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringUtils.process("", ""));
            int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringUtils.process("", ""));
            // A query with no rows yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(idColumn);
                String firstText = cursor.isNull(firstColumn) ? null : cursor.getString(firstColumn);
                String secondText = cursor.isNull(secondColumn) ? null : cursor.getString(secondColumn);
                list.add(new Idiom(itemId, firstText, secondText));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
