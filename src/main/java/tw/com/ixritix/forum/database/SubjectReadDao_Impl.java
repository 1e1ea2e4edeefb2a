/*
 * Stores and looks up read marks for subjects in the subject_read table of a Room database the
 * caller hands in. The constructor builds two reusable statements: an insert adapter and a shared
 * delete statement. insert and deleteByForumId each run one of them inside its own transaction,
 * while findBySubjectId acquires a pooled query on every call. One DateConverter turns the
 * entity's created date into a nullable long when writing and back when reading.
 */
package tw.com.ixritix.forum.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.sql.Date;
import java.util.Collections;
import java.util.List;

import subject.SubjectRead;

/**
 * SubjectReadDao as Room's processor would generate it; kept by hand because the build runs no
 * annotation processing.
 */
public final class SubjectReadDao_Impl implements SubjectReadDao {
  private final RoomDatabase __db;

  /**
   * Binds a SubjectRead's subjectId to parameter 1 and its converted created date to parameter 2.
   * With INSERT OR REPLACE, a row that conflicts is replaced instead of the insert aborting.
   */
  private final EntityInsertionAdapter<SubjectRead> __insertionAdapterOfSubjectRead;

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByForumId;

  public SubjectReadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectRead = new EntityInsertionAdapter<SubjectRead>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subject_read` (`subjectId`,`created_at`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectRead value) {
        if (value.getSubjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectId());
        }
        final Long _tmp;
        // When the converter returns null, the column gets SQL NULL instead of the value being
        // unboxed into bindLong.
        _tmp = __dateConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByForumId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is now in epoch seconds minus days × 86400, scaled to milliseconds. With days
        // = 7 it is (now − 604800) × 1000, so rows whose created_at is below that are removed.
        final String _query = "DELETE FROM subject_read WHERE created_at < (strftime('%s', 'now') - ? * 86400) * 1000";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SubjectRead subjectRead) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectRead.insert(subjectRead);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByForumId(final int days) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByForumId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, days);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByForumId.release(_stmt);
    }
  }

  @Override
  public SubjectRead findBySubjectId(final String subjectId) {
    final String _sql = "SELECT * FROM subject_read WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since subjectId = NULL is never true in SQL, the lookup then
    // returns null.
    if (subjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final SubjectRead _result;
      // Only the first row is read, and with no match the result is null. The cursor and the
      // pooled statement are released in finally either way.
      if(_cursor.moveToFirst()) {
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp);
        _result = new SubjectRead(_tmpSubjectId,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
