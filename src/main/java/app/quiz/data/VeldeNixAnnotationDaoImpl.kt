/*
 * Reads and writes rows of the veldeNixAnnotations table through Room. An insert adapter and a
 * shared delete statement are built in the constructor, and each read builds a pooled query per
 * call. insertAllForLanguage runs deleteByLanguage and then insertAll inside one outer
 * transaction, so a language's rows are replaced together or not at all. countByLanguage has
 * SQLite count the matching rows instead of loading them. Every languageId filter uses LIKE, so
 * ASCII case is ignored and % or _ in the argument act as wildcards.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.VeldeNixAnnotationEntity

@Suppress(
    "UNCHECKED_CAST",
    "LocalVariableName",
    "CAST_NEVER_SUCCEEDS",
)
public class VeldeNixAnnotationDaoImpl(
  __db: RoomDatabase,
) : TermDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVeldeNixAnnotationEntity: EntityInsertionAdapter<VeldeNixAnnotationEntity>

  private val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfVeldeNixAnnotationEntity = object : EntityInsertionAdapter<VeldeNixAnnotationEntity>(__db) {
      // With INSERT OR REPLACE, an entity that clashes with a stored row on a key or unique
      // constraint overwrites that row instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `veldeNixAnnotations` (`id`,`codeName`,`title`,`languageId`,`type`) VALUES (?,?,?,?,?)"

      // Placeholder order must match the column list above: id=1, codeName=2, title=3,
      // languageId=4, type=5.
      protected override fun bind(statement: SupportSQLiteStatement,
          entity: VeldeNixAnnotationEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        if (entity.codeName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.codeName)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.title)
        }
        if (entity.languageId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.languageId)
        }
        if (entity.type == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.type)
        }
      }
    }
    // The delete and update adapters are built but never kept.
    object : EntityDeletionOrUpdateAdapter<VeldeNixAnnotationEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `veldeNixAnnotations` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: VeldeNixAnnotationEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<VeldeNixAnnotationEntity>(__db) {
      protected override fun createQuery(): String = "UPDATE OR REPLACE `veldeNixAnnotations` SET `id` = ?,`codeName` = ?,`title` = ?,`languageId` = ?,`type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: VeldeNixAnnotationEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
        if (entity.codeName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.codeName)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.title)
        }
        if (entity.languageId == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.languageId)
        }
        if (entity.type == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.type)
        }
        if (entity.id == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.id)
        }
      }
    }
    // Reused by every deleteByLanguage call. Because of LIKE, "en" also removes rows whose
    // languageId is "EN".
    this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM veldeNixAnnotations WHERE languageId LIKE ?"
        return _query
      }
    }
  }

  /**
   * All entities are written under one transaction, so if an insert fails partway through, none
   * are written.
   */
  public override fun insertAll(entities: List<VeldeNixAnnotationEntity>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfVeldeNixAnnotationEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun findAllByLanguage(languageId: String): List<VeldeNixAnnotationEntity> {
    val _sql: String = "SELECT * FROM veldeNixAnnotations where languageId like ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    __db.assertNotSuspendingTransaction()
    // Unlike the other reads in this document, this one runs inside a transaction. The transaction
    // is marked successful only after every row has been mapped.
    __db.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
        val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
        val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
        val _result: MutableList<VeldeNixAnnotationEntity> =
            ArrayList<VeldeNixAnnotationEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: VeldeNixAnnotationEntity
          val _tmpId: String?
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId)
          }
          val _tmpCodeName: String?
          if (_cursor.isNull(_cursorIndexOfCodeName)) {
            _tmpCodeName = null
          } else {
            _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpLanguageId: String?
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
          }
          val _tmpType: String?
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType)
          }
          // All five columns are forced non-null. A NULL in any of them throws
          // NullPointerException and skips setTransactionSuccessful, while the finally blocks
          // still close the cursor, release the query and end the transaction.
          _item =
              VeldeNixAnnotationEntity(_tmpId!!,_tmpCodeName!!,_tmpTitle!!,_tmpLanguageId!!,_tmpType!!)
          _result.add(_item)
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The argument is bound before the transaction opens, and the statement is released in finally
   * so later calls can reuse it. A null argument matches no row, because NULL LIKE anything yields
   * NULL rather than true.
   */
  public fun deleteByLanguage(languageId: String?): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguage.acquire()
    var _argIndex: Int = 1
    if (languageId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, languageId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteByLanguage.release(_stmt)
    }
  }

  /**
   * If insertAll throws, setTransactionSuccessful is skipped, so endTransaction rolls back the
   * delete as well. The entities' own languageId values are not checked against the languageId
   * argument.
   */
  public override fun insertAllForLanguage(entities: List<VeldeNixAnnotationEntity>,
      languageId: String): Unit {
    __db.beginTransaction()
    try {
      deleteByLanguage(languageId)
      insertAll(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * count(*) always yields exactly one row, so the 0 fallback only covers an empty cursor. The
   * count follows LIKE rules: "en" also counts rows stored as "EN".
   */
  public override fun countByLanguage(languageId: String): Int {
    val _sql: String = "SELECT count(*) FROM veldeNixAnnotations WHERE languageId LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
