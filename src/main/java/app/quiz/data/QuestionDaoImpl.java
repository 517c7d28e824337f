/*
 * Writes QuestionEntity rows to the question table and counts them by language through Room.
 * insertAll stores a list with one reused INSERT OR REPLACE statement inside a single transaction.
 * countByLanguageCode runs SELECT count(*) with a LIKE match on languageCode and returns that
 * number, closing its cursor and releasing its pooled query in a finally block.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.database.entity.QuestionEntity;

public final class QuestionDaoImpl implements QuestionDao2 {
  public final RoomDatabase database;

  /**
   * Binds id, quizId, question, languageCode, explanation and url in that order; the quizId field
   * goes to the quiz_id column.
   */
  public final EntityInsertionAdapter<QuestionEntity> insertionAdapter;

  public QuestionDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<QuestionEntity>(database) {
      @Override
      protected String createQuery() {
        // A row clashing on a primary or unique key replaces the stored question instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `question` (`id`,`quiz_id`,`question`,`languageCode`,`explanation`,`url`) VALUES (?,?,?,?,?,?)";
      }

      // Six 1-based placeholders in column order; null fields go through bindNull because
      // bindString does not accept null.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final QuestionEntity value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.quizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.quizId);
        }
        if (value.question == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.question);
        }
        if (value.languageCode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.languageCode);
        }
        if (value.explanation == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.explanation);
        }
        if (value.url == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.url);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<QuestionEntity>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `question` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final QuestionEntity value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<QuestionEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `question` SET `id` = ?,`quiz_id` = ?,`question` = ?,`languageCode` = ?,`explanation` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final QuestionEntity value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.quizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.quizId);
        }
        if (value.question == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.question);
        }
        if (value.languageCode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.languageCode);
        }
        if (value.explanation == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.explanation);
        }
        if (value.url == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.url);
        }
        if (value.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(List<? extends QuestionEntity> data) {
    database.assertNotSuspendingTransaction();
    // The list is stored all or nothing: if any row throws, endTransaction rolls back the rows
    // already written, and an empty list commits with no change.
    database.beginTransaction();
    try {
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countByLanguageCode(String code) {
    // count(*) returns one row even when nothing matches, giving 0. LIKE ignores ASCII case and
    // treats % and _ as wildcards, so en counts only rows whose code is en in any ASCII case,
    // while en% also counts en-US.
    final String _sql = "SELECT count(*) FROM question WHERE languageCode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // The count sits in column 0; the fallback to 0 covers a cursor that has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Runs even if reading the count throws, so the cursor is closed and the query returned to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
