/*
 * Looks up the rows that match a quiz id through Room and turns each row into a Question, returned
 * as a list in cursor order. The DAO keeps the RoomDatabase given to its constructor. Each
 * findById call acquires its own statement and cursor and releases both before it returns.
 */
package app.quiz.db;

import ZenmeTix.StringUtils;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnswerDao_Impl implements AnswerDao {
  public final RoomDatabase __db;

  public AnswerDao_Impl(RoomDatabase db) {
    this.__db = db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList(); }

  @Override
  public List<Question> findById(final int quizId) {
    final String _sql =StringUtils.process("", "");
    // Acquires a pooled statement with one argument slot. It is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringUtils.process("", ""), 1);
    int _argIndex = 1;
    // Slots are numbered from 1, so the quiz id fills the only slot.
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, by name, before the loop. A missing column throws
      // here, before any Question is built.
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
      final int _cursorIndexOfIncorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, StringUtils.process("", ""));
      // Sized to the row count. With no matching rows the loop never runs and an empty list is
      // returned.
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Question _item;
        final int _tmpQuizId;
        _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
        final String _tmpCorrectAnswer;
        // Text columns are null-checked first so that a SQL NULL becomes a null field in the
        // Question.
        if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
          _tmpCorrectAnswer = null;
        } else {
          _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
        }
        final String _tmpIncorrectAnswer;
        if (_cursor.isNull(_cursorIndexOfIncorrectAnswer)) {
          _tmpIncorrectAnswer = null;
        } else {
          _tmpIncorrectAnswer = _cursor.getString(_cursorIndexOfIncorrectAnswer);
        }
        final String _tmpImageName;
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _tmpImageName = null;
        } else {
          _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        }
        _item = new Question(_tmpQuizId,_tmpCorrectAnswer,_tmpIncorrectAnswer,_tmpImageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
