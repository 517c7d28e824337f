/*
 * Maps LanguageEntity objects to the languages table through Room: insert writes one language with
 * INSERT OR REPLACE, getAll reads every row into a list, and findById returns the first row whose
 * id matches a LIKE pattern, or null. insert runs in its own transaction, while the two reads run
 * a single query without one. Each read acquires a pooled RoomSQLiteQuery and, in a finally block,
 * closes its cursor and releases the query.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.database.entity.LanguageEntity;

public final class LanguageDaoImpl implements LanguageDao {
  /**
   * Database the insertion adapter is bound to; insert opens its transaction on it and the reads
   * run their queries through it.
   */
  public final RoomDatabase database;

  /**
   * Compiled once and reused by insert; fills the id, codeName and name placeholders from each
   * entity.
   */
  public final EntityInsertionAdapter<LanguageEntity> insertionAdapter;

  public LanguageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LanguageEntity>(database) {
      @Override
      protected String createQuery() {
        // A row clashing on a primary or unique key replaces the stored row instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `languages` (`id`,`codeName`,`name`) VALUES (?,?,?)";
      }

      // Positions 1 to 3 follow the column list above; null fields become SQL NULL because
      // bindString does not accept null.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LanguageEntity value) {
        if (value.languageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.languageId);
        }
        if (value.codeName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.codeName);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<LanguageEntity>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `languages` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LanguageEntity value) {
        if (value.languageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.languageId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<LanguageEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `languages` SET `id` = ?,`codeName` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LanguageEntity value) {
        if (value.languageId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.languageId);
        }
        if (value.codeName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.codeName);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.languageId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.languageId);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM languages";
        return _query;
      }
    };
  }

  @Override
  public void insert(LanguageEntity item) {
    LanguageEntity language = (LanguageEntity) item;
    database.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(language);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LanguageEntity> getAll() {
    final String _sql = "SELECT * FROM languages";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up by column name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in whatever order
      // SQLite returns them, which the query does not fix.
      while (_cursor.moveToNext()) {
        final LanguageEntity _item;
        final String _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
        }
        final String _tmpCodeName;
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpCodeName = null;
        } else {
          _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new LanguageEntity(_tmpLanguageId, _tmpCodeName, _tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LanguageEntity findById(String id) {
    // LIKE ignores ASCII case and treats % and _ as wildcards, so an argument such as en% can
    // match several rows, of which only the first is returned.
    final String _sql = "SELECT * FROM languages WHERE languages.id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final LanguageEntity _result;
      // No match returns null; when several rows match, all but the first are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCode1;
        if (_cursor.isNull(_cursorIndexOfCode1)) {
          _tmpCode1 = null;
        } else {
          _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Arguments follow id, codeName, name, the same order in which insert binds them.
        _result = new LanguageEntity(_tmpId, _tmpCode1, _tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
