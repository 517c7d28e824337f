/*
 * Stores and reads entry-point rows in the entryPointData table through Room, using one insertion
 * adapter and one reusable delete statement built in the constructor on the shared RoomDatabase.
 * insert binds all seven columns into an INSERT OR REPLACE, deleteByLanguage binds a language
 * argument into the reusable DELETE, and findByLanguage reads back the first matching row as a new
 * entity. Each public method calls assertNotSuspendingTransaction and wraps its database work in
 * beginTransaction and endTransaction, so an exception thrown before setTransactionSuccessful
 * rolls that work back.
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

import app.database.entity.EntryPointDataEntity;

public final class EntryPointDaoImpl implements ItemDao{
  /**
   * Database the adapter and statement below are bound to; every transaction in this class is
   * begun and ended on it.
   */
  public final RoomDatabase database;
  
  /**
   * Built once in the constructor and reused by insert: Room compiles the SQL from createQuery and
   * fills its placeholders through bind for each entity.
   */
  public final EntityInsertionAdapter<EntryPointDataEntity> insertionAdapter;
  
  /**
   * One compiled DELETE that deleteByLanguage acquires, binds and must release after each use so
   * the statement can be handed out again.
   */
  public final SharedSQLiteStatement deleteStatement;
  
  public EntryPointDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EntryPointDataEntity>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key delete the stored row and
        // take its place, so inserting the same entity again overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `entryPointData` (`id`,`featuredQuizId`,`title`,`subTitle`,`backgroundImageUrl`,`logoUrl`,`languageId`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list: entryPointId fills the id column at
      // 1, then featuredQuizId through languageId fill 2 to 7. A null field is bound with bindNull
      // because bindString does not accept null.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EntryPointDataEntity value) {
        if (value.entryPointId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.entryPointId);
        }
        if (value.featuredQuizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.featuredQuizId);
        }
        if (value.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.title);
        }
        if (value.subTitle == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.subTitle);
        }
        if (value.backgroundImageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.backgroundImageUrl);
        }
        if (value.logoUrl == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.logoUrl);
        }
        if (value.languageId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.languageId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<EntryPointDataEntity>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `entryPointData` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EntryPointDataEntity value) {
        if (value.entryPointId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.entryPointId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<EntryPointDataEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `entryPointData` SET `id` = ?,`featuredQuizId` = ?,`title` = ?,`subTitle` = ?,`backgroundImageUrl` = ?,`logoUrl` = ?,`languageId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EntryPointDataEntity value) {
        if (value.entryPointId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.entryPointId);
        }
        if (value.featuredQuizId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.featuredQuizId);
        }
        if (value.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.title);
        }
        if (value.subTitle == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.subTitle);
        }
        if (value.backgroundImageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.backgroundImageUrl);
        }
        if (value.logoUrl == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.logoUrl);
        }
        if (value.languageId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.languageId);
        }
        if (value.entryPointId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.entryPointId);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // LIKE ignores ASCII case and gives % and _ in the argument wildcard meaning, so one call
        // can delete rows whose languageId values differ.
        final String _query = "DELETE FROM entryPointData WHERE languageId LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(EntryPointDataEntity item) {
    EntryPointDataEntity entry = (EntryPointDataEntity) item;
    // Room throws here if a suspending transaction is active, since this method blocks the calling
    // thread.
    database.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByLanguage(String languageId) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in the finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    if (languageId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, languageId);
    }
    database.beginTransaction();
    try {
      // The returned count of deleted rows is ignored; zero matches still commits.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(stmt);
    }
  }

  @Override
  public EntryPointDataEntity findByLanguage(String languageId) {
    // Uses = rather than the LIKE of deleteByLanguage, so % and _ in languageId carry no wildcard
    // meaning in this lookup.
    final String _sql = "SELECT * FROM entryPointData WHERE languageId = ?";
    // Pooled query with one argument slot; it is released in the inner finally once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    database.assertNotSuspendingTransaction();
    // This read runs inside a transaction, unlike the finders of the other DAO classes in this
    // package.
    database.beginTransaction();
    EntryPointDataEntity entity = null;
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Column positions are resolved by name once before reading; getColumnIndexOrThrow throws
        // if the result lacks one of these columns.
        final int _cursorIndexOfEntryPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFeaturedQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredQuizId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
        final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
        final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
        // Only the first row is read: further rows with the same languageId are ignored, and with
        // no rows entity stays null and null is returned.
        if (_cursor.moveToFirst()) {
          final String _tmpEntryPointId;
          if (_cursor.isNull(_cursorIndexOfEntryPointId)) {
            _tmpEntryPointId = null;
          } else {
            _tmpEntryPointId = _cursor.getString(_cursorIndexOfEntryPointId);
          }
          final String _tmpFeaturedQuizId;
          if (_cursor.isNull(_cursorIndexOfFeaturedQuizId)) {
            _tmpFeaturedQuizId = null;
          } else {
            _tmpFeaturedQuizId = _cursor.getString(_cursorIndexOfFeaturedQuizId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpSubTitle;
          if (_cursor.isNull(_cursorIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
          }
          final String _tmpBackgroundImageUrl;
          if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
            _tmpBackgroundImageUrl = null;
          } else {
            _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
          }
          final String _tmpLogoUrl;
          if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
            _tmpLogoUrl = null;
          } else {
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
          }
          final String _tmpLanguageId;
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null;
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
          }
          // Arguments follow the table's column order, id first and languageId last, the same
          // order bind uses.
          entity = new EntryPointDataEntity(_tmpEntryPointId,_tmpFeaturedQuizId,_tmpTitle,_tmpSubTitle,_tmpBackgroundImageUrl,_tmpLogoUrl,_tmpLanguageId);
        }
        // Set inside the cursor's try, so an exception while reading skips it and endTransaction
        // rolls back.
        database.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
    return entity;
  }
}
