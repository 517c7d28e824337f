/*
 * Stores and reads rows of the appLinkData table, each mapped to an AppLinkDataEntity with six
 * string columns. All work runs on the RoomDatabase passed to the constructor. insert sends an
 * entity through the prepared INSERT OR REPLACE in insertAdapter. deleteById borrows a pooled
 * DELETE that matches languageId with LIKE. findById reads the first row whose languageId equals
 * the argument. Each method first runs Room's suspending-transaction check, then wraps its
 * statement in begin, mark-successful and end, so a throw rolls the work back.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AppLinkDataEntity;

/**
 * Implements ConfigDao with the three methods below. The constructor builds the statement helpers
 * once, so later calls reuse them instead of rebuilding SQL.
 */
public final class AppLinkDao_Impl implements ConfigDao {
  /**
   * The database that every statement and transaction in this class runs on; the adapters and the
   * shared statement are bound to it too.
   */
  public final RoomDatabase database;

  /**
   * Compiles the INSERT OR REPLACE once and binds one entity per call. Under SQLite's REPLACE, a
   * row that breaks a uniqueness constraint is deleted and the new row is written in its place.
   */
  public final EntityInsertionAdapter<AppLinkDataEntity> insertAdapter;

  /**
   * Pooled DELETE statement. A caller takes it with acquire and must hand it back with release, as
   * deleteById does in its finally block.
   */
  public final SharedSQLiteStatement deleteByLanguageStatement;

  public AppLinkDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AppLinkDataEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind positions 1 to 6 in bind below; changing one without
        // the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `appLinkData` (`id`,`featuredQuizId`,`name`,`iconUrl`,`playStoreLink`,`languageId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppLinkDataEntity entity) {
        // Each field goes to the position of its column in createQuery, and a null field becomes
        // SQL NULL through bindNull. Positions 2 to 6 follow the same pattern.
        if (entity.appLinkId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.appLinkId);
        }
        if (entity.featuredQuizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.featuredQuizId);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.iconUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.iconUrl);
        }
        if (entity.playStoreLink == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.playStoreLink);
        }
        if (entity.languageId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.languageId);
        }
      }
    };
    // The delete and update adapters are created but not kept.
    new EntityDeletionOrUpdateAdapter<AppLinkDataEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `appLinkData` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppLinkDataEntity entity) {
        if (entity.appLinkId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.appLinkId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppLinkDataEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `appLinkData` SET `id` = ?,`featuredQuizId` = ?,`name` = ?,`iconUrl` = ?,`playStoreLink` = ?,`languageId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppLinkDataEntity entity) {
        if (entity.appLinkId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.appLinkId);
        }
        if (entity.featuredQuizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.featuredQuizId);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        if (entity.iconUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.iconUrl);
        }
        if (entity.playStoreLink == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.playStoreLink);
        }
        if (entity.languageId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.languageId);
        }
        if (entity.appLinkId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.appLinkId);
        }
      }
    };
    // The bound language is a LIKE pattern, so SQLite treats % and _ in it as wildcards and by
    // default compares ASCII letters without regard to case.
    this.deleteByLanguageStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM appLinkData WHERE languageId LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(@NonNull final AppLinkDataEntity appLink) {
    // Room's check that this blocking method is not called from inside a suspending transaction;
    // it runs before any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds the entity through bind above and executes the insert. If it throws, the
      // finally block ends the transaction without the success mark and the insert is rolled back.
      insertAdapter.insert(appLink);
      // Without this mark, endTransaction rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes every row whose languageId matches the argument under LIKE, not only an exact match.
   * For example, "e_" removes the rows for "en" and for "es", and "en" also removes "EN".
   */
  @Override
  public void deleteById(@NonNull final String languageId) {
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The matching release is in the finally block, so the
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByLanguageStatement.acquire();
    int _argIndex = 1;
    if (languageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, languageId);
    }
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded, and a delete that matches no rows is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released only after endTransaction, so the statement stays held for the whole transaction.
      deleteByLanguageStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row whose languageId equals the argument, or null when none does. The query
   * uses = instead of LIKE, so the argument is not treated as a pattern.
   */
  @Override
  @Nullable
  public AppLinkDataEntity findById(@NonNull final String languageId) {
    final String _sql = "SELECT * FROM appLinkData WHERE languageId = ?";
    // Takes a pooled query object sized for one argument; it is released in the inner finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // false tells DBUtil not to copy the cursor, and null gives no cancellation signal.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are looked up by name once. getColumnIndexOrThrow throws if a column is
        // missing instead of returning -1.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFeaturedQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredQuizId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
        final int _cursorIndexOfPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "playStoreLink");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
        final AppLinkDataEntity _result;
        // Only the first row is read. If several rows share the languageId, the others are
        // ignored, and which row comes first is up to SQLite because the query has no ORDER BY.
        if (_cursor.moveToFirst()) {
          final String _tmpAppLinkId;
          // Each column reads as null when it holds SQL NULL and as a string otherwise; the six
          // values go to the entity constructor in table order.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpAppLinkId = null;
          } else {
            _tmpAppLinkId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpFeaturedQuizId;
          if (_cursor.isNull(_cursorIndexOfFeaturedQuizId)) {
            _tmpFeaturedQuizId = null;
          } else {
            _tmpFeaturedQuizId = _cursor.getString(_cursorIndexOfFeaturedQuizId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpPlayStoreLink;
          if (_cursor.isNull(_cursorIndexOfPlayStoreLink)) {
            _tmpPlayStoreLink = null;
          } else {
            _tmpPlayStoreLink = _cursor.getString(_cursorIndexOfPlayStoreLink);
          }
          final String _tmpLanguageId;
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null;
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
          }
          _result = new AppLinkDataEntity(_tmpAppLinkId,_tmpFeaturedQuizId,_tmpName,_tmpIconUrl,_tmpPlayStoreLink,_tmpLanguageId);
        } else {
          _result = null;
        }
        // Marked successful before returning, so the read transaction ends normally instead of
        // rolling back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }
}
