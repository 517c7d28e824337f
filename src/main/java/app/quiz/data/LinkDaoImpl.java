/*
 * Reads and writes LinkEntity rows in the links table through Room. insertAll writes a whole list
 * with one reused INSERT OR REPLACE statement inside a single transaction, and findByLinkId reads
 * the first row whose linkId matches a LIKE pattern, or returns null when none does. Both methods
 * call assertNotSuspendingTransaction before touching the database, and the read closes its cursor
 * and releases its pooled query in a finally block.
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

import java.util.List;

import app.database.entity.LinkEntity;

public final class LinkDaoImpl implements LinkDao2 {
  /**
   * Database the insertion adapter is bound to; insertAll begins and ends its transaction on it.
   */
  public final RoomDatabase database;

  /**
   * Binds codeName, linkId, type and urlSlug in that order for each entity that insertAll passes
   * it.
   */
  public final EntityInsertionAdapter<LinkEntity> insertionAdapter;

  public LinkDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LinkEntity>(database) {
      @Override
      protected String createQuery() {
        // A row clashing on a primary or unique key replaces the stored row, so sending the same
        // link again overwrites it.
        return "INSERT OR REPLACE INTO `links` (`codeName`,`linkId`,`type`,`urlSlug`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 match the column list; null fields are bound as SQL NULL because
      // bindString does not accept null.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LinkEntity value) {
        if (value.codeName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.codeName);
        }
        if (value.linkId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.linkId);
        }
        if (value.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.type);
        }
        if (value.urlSlug == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.urlSlug);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<LinkEntity>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `links` WHERE `codeName` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LinkEntity value) {
        if (value.codeName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.codeName);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<LinkEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `links` SET `codeName` = ?,`linkId` = ?,`type` = ?,`urlSlug` = ? WHERE `codeName` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                          final LinkEntity value) {
        if (value.codeName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.codeName);
        }
        if (value.linkId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.linkId);
        }
        if (value.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.type);
        }
        if (value.urlSlug == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.urlSlug);
        }
        if (value.codeName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.codeName);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM links";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends LinkEntity> data) {
    database.assertNotSuspendingTransaction();
    // All rows share one transaction: if any insert throws, endTransaction also rolls back the
    // rows already written in this call. An empty list inserts nothing and still commits.
    database.beginTransaction();
    try {
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LinkEntity findByLinkId(String linkId) {
    // LIKE ignores ASCII case and gives % and _ wildcard meaning, so the argument works as a
    // pattern rather than an exact id.
    final String _sql = "SELECT * FROM links WHERE links.linkId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (linkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // _cursorIndexOfCode1 holds the codeName index, _cursorIndexOfId the linkId index and
      // _cursorIndexOfName the urlSlug index; lookup by name keeps this independent of the table's
      // column order.
      final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "urlSlug");
      final LinkEntity _result;
      // Only the first matching row is read; with no match, null is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpCode1;
        if (_cursor.isNull(_cursorIndexOfCode1)) {
          _tmpCode1 = null;
        } else {
          _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
        }
        final String _tmpLinkId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpLinkId = null;
        } else {
          _tmpLinkId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUrlSlug;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpUrlSlug = null;
        } else {
          _tmpUrlSlug = _cursor.getString(_cursorIndexOfName);
        }
        // Arguments in the order insert binds the columns: codeName, linkId, type, urlSlug.
        _result = new LinkEntity(_tmpCode1,_tmpLinkId,_tmpType,_tmpUrlSlug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if reading a column throws, so the cursor is always closed and the query
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
