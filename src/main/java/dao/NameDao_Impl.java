/*
 * Runs one Room query bound to an int id and collects the first column of each row as strings,
 * keeping SQL NULLs as null entries.
 */
package dao;

import ZenmeTix.StringUtils;
import app.dao2.WordDao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameDao_Impl implements WordDao {
    public final RoomDatabase __db;

    public NameDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<String> findNames(final int id) {
        StringUtils.process("",
                "");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringUtils.process("",
                ""), 1);
        // The query takes exactly one argument, and bind indexes start at 1.
        query.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reads by position 0, so the query must put the wanted value in its first column.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // Runs even if reading fails, closing the cursor and returning the query to Room's
            // pool.
            cursor.close();
            query.release();
        }
        return list;
    }
}
