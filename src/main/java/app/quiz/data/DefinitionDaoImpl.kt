/*
 * Reads and writes rows of the `definitions` table through Room, mapping each DefinitionEntity
 * field to one column. Writes use two objects built once in the constructor: an insert adapter,
 * whose bind order must match its INSERT column list, and a shared delete statement keyed by
 * language. Each read instead builds a pooled query per call and turns each cursor row back into
 * an entity. insertAllForLanguage runs deleteByLanguage and then insertAll under one outer
 * transaction, so a language's rows are replaced as a whole. Every filter here uses SQL LIKE, so
 * matching ignores ASCII case and treats % and _ in an argument as wildcards.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.convert.Converters
import app.database.entity.DefinitionEntity

@Suppress(
    "UNCHECKED_CAST",
    "LocalVariableName",
    "CAST_NEVER_SUCCEEDS",
)
public class DefinitionDaoImpl(
  __db: RoomDatabase,
) : DefinitionDao2 {
  /**
   * Turns the definitionFor list into one string column and back again. The same instance serves
   * the insert adapter, the update adapter and every reader, so what is written and what is parsed
   * stay in the same format.
   */
  private val converter: Converters = Converters()

  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so both write with the same INSERT OR REPLACE rule and the
   * same column binding.
   */
  private val __insertAdapterOfDefinitionEntity: EntityInsertionAdapter<DefinitionEntity>

  /**
   * One reusable DELETE statement. Each acquire must be paired with a release, as deleteByLanguage
   * does in its finally block, or later callers cannot reuse it.
   */
  private val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfDefinitionEntity = object : EntityInsertionAdapter<DefinitionEntity>(__db) {
      // With INSERT OR REPLACE, a row that clashes with a stored row on a primary key or unique
      // constraint replaces that row instead of failing. Inserting the same entity twice therefore
      // overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `definitions` (`dbId`,`id`,`codeName`,`term`,`definition`,`definitionFor`,`languageId`,`isInterpretation`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list above: dbId=1, id=2, codeName=3,
      // term=4, definition=5, definitionFor=6, languageId=7, isInterpretation=8. Changing the
      // order on only one side writes values into the wrong columns without any error.
      protected override fun bind(statement: SupportSQLiteStatement, entity: DefinitionEntity) {
        if (entity.definitionDbId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.definitionDbId)
        }
        if (entity.definitionId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.definitionId)
        }
        if (entity.codeName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.codeName)
        }
        if (entity.term == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.term)
        }
        if (entity.definitionText == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.definitionText)
        }
        // The list is stored as one string. When the converter returns null, the column is written
        // as NULL, and the readers below hand that NULL to parseStringList rather than rejecting
        // it.
        val _tmp: String? = converter.serializeStringList(entity.definitionFor)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        if (entity.languageId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.languageId)
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
        // nonzero value as true.
        val _tmp_1: Int = if (entity.isInterpretation) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
    // The delete and update adapters are built but never kept.
    object : EntityDeletionOrUpdateAdapter<DefinitionEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `definitions` WHERE `dbId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DefinitionEntity) {
        if (entity.definitionDbId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.definitionDbId)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<DefinitionEntity>(__db) {
      protected override fun createQuery(): String = "UPDATE OR REPLACE `definitions` SET `dbId` = ?,`id` = ?,`codeName` = ?,`term` = ?,`definition` = ?,`definitionFor` = ?,`languageId` = ?,`isInterpretation` = ? WHERE `dbId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DefinitionEntity) {
        if (entity.definitionDbId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.definitionDbId)
        }
        if (entity.definitionId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.definitionId)
        }
        if (entity.codeName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.codeName)
        }
        if (entity.term == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.term)
        }
        if (entity.definitionText == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.definitionText)
        }
        val _tmp: String? = converter.serializeStringList(entity.definitionFor)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        if (entity.languageId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.languageId)
        }
        val _tmp_1: Int = if (entity.isInterpretation) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        if (entity.definitionDbId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.definitionDbId)
        }
      }
    }
    this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Because this uses LIKE, "en" also deletes rows whose languageId is "EN", and an argument
        // containing % or _ can delete several languages at once.
        val _query: String = "DELETE FROM definitions WHERE definitions.languageId LIKE ?"
        return _query
      }
    }
  }

  /**
   * Commits its own transaction when none is open; inside an outer transaction it joins that one
   * instead. assertNotSuspendingTransaction makes the call throw if it is made within a suspending
   * Room transaction.
   */
  public override fun insert(entity: DefinitionEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfDefinitionEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row whose languageId matches the pattern, in the order SQLite yields them, or an
   * empty list when no row matches.
   */
  public override fun findAllByLanguage(languageId: String): List<DefinitionEntity> {
    val _sql: String = "SELECT * FROM definitions WHERE definitions.languageId LIKE ?"
    // The argument count, 1, must equal the number of ? placeholders in _sql, or binding goes out
    // of range.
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
      // Column indexes are looked up by name once, before the loop. A column missing from the
      // result makes the lookup throw before any row is read.
      val _cursorIndexOfDefinitionDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
      val _cursorIndexOfDefinitionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
      val _cursorIndexOfTerm: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "term")
      val _cursorIndexOfDefinitionText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definition")
      val _cursorIndexOfDefinitionFor: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionFor")
      val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
      val _cursorIndexOfIsInterpretation: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterpretation")
      // getCount sizes the list up front, so adding rows never makes it regrow.
      val _result: MutableList<DefinitionEntity> = ArrayList<DefinitionEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DefinitionEntity
        val _tmpDefinitionDbId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionDbId)) {
          _tmpDefinitionDbId = null
        } else {
          _tmpDefinitionDbId = _cursor.getString(_cursorIndexOfDefinitionDbId)
        }
        val _tmpDefinitionId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionId)) {
          _tmpDefinitionId = null
        } else {
          _tmpDefinitionId = _cursor.getString(_cursorIndexOfDefinitionId)
        }
        val _tmpCodeName: String?
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpCodeName = null
        } else {
          _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName)
        }
        val _tmpTerm: String?
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm)
        }
        val _tmpDefinitionText: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionText)) {
          _tmpDefinitionText = null
        } else {
          _tmpDefinitionText = _cursor.getString(_cursorIndexOfDefinitionText)
        }
        val _tmpDefinitionFor: List<String>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionFor)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDefinitionFor)
        }
        // A NULL column reaches parseStringList as null, and its result is passed on unchanged.
        // definitionFor is the only field the constructor call below accepts as nullable.
        _tmpDefinitionFor = converter.parseStringList(_tmp)
        val _tmpLanguageId: String?
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
        }
        val _tmpIsInterpretation: Boolean
        val _tmp_1: Int
        // Any nonzero value maps to true, so stored values 1 and 2 both read as true and only 0
        // reads as false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterpretation)
        _tmpIsInterpretation = _tmp_1 != 0
        // Every other column is forced non-null with !!. A NULL in dbId, id, codeName, term,
        // definition or languageId throws NullPointerException and ends the whole read, not just
        // that row.
        _item = DefinitionEntity(_tmpDefinitionDbId!!,_tmpDefinitionId!!,_tmpCodeName!!,_tmpTerm!!,_tmpDefinitionText!!,_tmpDefinitionFor,_tmpLanguageId!!,_tmpIsInterpretation)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and releasing the pooled query here frees both even when a row fails to
      // map or a column lookup throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The argument is bound before the transaction opens, and the statement is released in finally
   * so the next call can reuse it after a failure. A null languageId binds NULL; since NULL LIKE
   * anything yields NULL rather than true, no row is deleted.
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
   * Matches rows whose languageId fits the first argument and whose term or definition fits
   * searchText. searchText is bound unchanged to both, so the caller supplies any wildcards. For
   * example, "%cat%" finds "Category" in either column, while "cat" alone matches only a term or
   * definition equal to "cat", ignoring ASCII case.
   */
  public override fun findAllByCodeAndLanguage(
    languageId: String,
    searchText: String,
  ): List<DefinitionEntity> {
    val _sql: String = "SELECT * FROM definitions WHERE definitions.languageId LIKE ? AND (term LIKE ? or definition LIKE ?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    // Placeholders 2 and 3 both receive searchText: one is for term and the other for definition.
    _argIndex = 2
    if (searchText == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, searchText)
    }
    _argIndex = 3
    if (searchText == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, searchText)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfDefinitionDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
      val _cursorIndexOfDefinitionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
      val _cursorIndexOfTerm: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "term")
      val _cursorIndexOfDefinitionText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definition")
      val _cursorIndexOfDefinitionFor: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionFor")
      val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
      val _cursorIndexOfIsInterpretation: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterpretation")
      val _result: MutableList<DefinitionEntity> = ArrayList<DefinitionEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: DefinitionEntity
        val _tmpDefinitionDbId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionDbId)) {
          _tmpDefinitionDbId = null
        } else {
          _tmpDefinitionDbId = _cursor.getString(_cursorIndexOfDefinitionDbId)
        }
        val _tmpDefinitionId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionId)) {
          _tmpDefinitionId = null
        } else {
          _tmpDefinitionId = _cursor.getString(_cursorIndexOfDefinitionId)
        }
        val _tmpCodeName: String?
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpCodeName = null
        } else {
          _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName)
        }
        val _tmpTerm: String?
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm)
        }
        val _tmpDefinitionText: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionText)) {
          _tmpDefinitionText = null
        } else {
          _tmpDefinitionText = _cursor.getString(_cursorIndexOfDefinitionText)
        }
        val _tmpDefinitionFor: List<String>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionFor)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDefinitionFor)
        }
        _tmpDefinitionFor = converter.parseStringList(_tmp)
        val _tmpLanguageId: String?
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
        }
        val _tmpIsInterpretation: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterpretation)
        _tmpIsInterpretation = _tmp_1 != 0
        _item = DefinitionEntity(_tmpDefinitionDbId!!,_tmpDefinitionId!!,_tmpCodeName!!,_tmpTerm!!,_tmpDefinitionText!!,_tmpDefinitionFor,_tmpLanguageId!!,_tmpIsInterpretation)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Wraps the whole list in one transaction, so if an insert throws partway through, none of the
   * entities are written.
   */
  public override fun insertAll(entities: List<DefinitionEntity>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfDefinitionEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The outer transaction makes the delete and the insert commit together. If insertAll throws,
   * setTransactionSuccessful here is skipped, and endTransaction rolls back the delete as well.
   * The rows removed are those matching defaultLanguageCode; the entities' own languageId values
   * are not compared with it.
   */
  public override fun insertAllForLanguage(entities: List<DefinitionEntity>,
      defaultLanguageCode: String): Unit {
    __db.beginTransaction()
    try {
      deleteByLanguage(defaultLanguageCode)
      insertAll(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns at most one entity: moveToFirst reads only the first matching row, or the method
   * returns null when nothing matches. The query has no ORDER BY, so when several rows match,
   * SQLite decides which comes first. codeName also goes through LIKE, so a % in it widens the
   * match.
   */
  public override fun findByKeyAndLanguage(codeName: String, languageId: String): DefinitionEntity? {
    val _sql: String = "SELECT * FROM definitions WHERE definitions.codeName LIKE ? AND definitions.languageId LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (codeName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, codeName)
    }
    _argIndex = 2
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfDefinitionDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
      val _cursorIndexOfDefinitionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
      val _cursorIndexOfTerm: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "term")
      val _cursorIndexOfDefinitionText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definition")
      val _cursorIndexOfDefinitionFor: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionFor")
      val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
      val _cursorIndexOfIsInterpretation: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterpretation")
      val _result: DefinitionEntity?
      if (_cursor.moveToFirst()) {
        val _tmpDefinitionDbId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionDbId)) {
          _tmpDefinitionDbId = null
        } else {
          _tmpDefinitionDbId = _cursor.getString(_cursorIndexOfDefinitionDbId)
        }
        val _tmpDefinitionId: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionId)) {
          _tmpDefinitionId = null
        } else {
          _tmpDefinitionId = _cursor.getString(_cursorIndexOfDefinitionId)
        }
        val _tmpCodeName: String?
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpCodeName = null
        } else {
          _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName)
        }
        val _tmpTerm: String?
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm)
        }
        val _tmpDefinitionText: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionText)) {
          _tmpDefinitionText = null
        } else {
          _tmpDefinitionText = _cursor.getString(_cursorIndexOfDefinitionText)
        }
        val _tmpDefinitionFor: List<String>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfDefinitionFor)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDefinitionFor)
        }
        _tmpDefinitionFor = converter.parseStringList(_tmp)
        val _tmpLanguageId: String?
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
        }
        val _tmpIsInterpretation: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterpretation)
        _tmpIsInterpretation = _tmp_1 != 0
        // Uses the same non-null rule as the list readers: a NULL in any column except
        // definitionFor throws instead of making the method return null.
        _result = DefinitionEntity(_tmpDefinitionDbId!!,_tmpDefinitionId!!,_tmpCodeName!!,_tmpTerm!!,_tmpDefinitionText!!,_tmpDefinitionFor,_tmpLanguageId!!,_tmpIsInterpretation)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
