/*
 * Stores and reads content pages in the Room table veldeNixContentPages, keyed by language, and
 * implements PhraseDao. Writes go through an insertion adapter that binds eleven columns, with the
 * two list fields turned into single strings by a shared Converters instance. Reads map cursor
 * rows back into entities with the same converter. Deletes by language use a shared prepared
 * statement. insertAllForLanguage runs deleteByLanguage and then insertAll inside one outer
 * transaction, so a language's pages are swapped as a unit. Every filter uses SQL LIKE, so
 * callers' strings are treated as patterns, not exact values.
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
import app.database.entity.VeldeNixContentPageEntity

/**
 * Every method runs synchronously on the calling thread against the one RoomDatabase passed in.
 * All of them except insertAllForLanguage first assert that no suspending transaction is open.
 * insertAllForLanguage reaches that check through the two methods it calls.
 */
@Suppress("UNCHECKED_CAST")
public class VeldeNixContentPageDaoImpl(
  public val `__db`: RoomDatabase,
) : PhraseDao {
  /**
   * Assigned once in init and reused by insertAll for every batch. Because the statement is INSERT
   * OR REPLACE, a row that conflicts with an existing key overwrites it instead of failing the
   * batch.
   */
  public val __insertionAdapterOfVeldeNixContentPageEntity:
      EntityInsertionAdapter<VeldeNixContentPageEntity>

  /**
   * One instance serves both directions. The insertion binder serializes the two List<String>
   * fields into single column values, and the readers parse those values back into lists.
   */
  public val __converters: Converters = Converters()

  /**
   * Built once in init. deleteByLanguage acquires it for each call and hands it back afterwards,
   * so the same compiled statement is reused across calls.
   */
  public val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfVeldeNixContentPageEntity = object :
        EntityInsertionAdapter<VeldeNixContentPageEntity>(__db) {
      // The column order in this INSERT fixes placeholder indexes 1 to 11, and bind must follow it
      // exactly. If a column is added or reordered, both the query and the indexes in bind must
      // change together.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `veldeNixContentPages` (`id`,`codeName`,`parentCodeName`,`number`,`title`,`text`,`relatedRuleCodename`,`relatedRuleTitle`,`languageId`,`videoEntryIds`,`diagramCarouselCodeNames`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Each of the nine text fields is bound as SQL NULL when null and as a string otherwise.
      // Indexes 10 and 11 take the serialized list columns.
      override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixContentPageEntity) {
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
        if (entity.parentCodeName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.parentCodeName)
        }
        if (entity.number == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.number)
        }
        if (entity.title == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.title)
        }
        if (entity.text == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.text)
        }
        if (entity.relatedRuleCodename == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.relatedRuleCodename)
        }
        if (entity.relatedRuleTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.relatedRuleTitle)
        }
        if (entity.languageId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.languageId)
        }
        // videoEntryIds must be non-null at this point, or the force-unwrap throws
        // NullPointerException. Inside insertAll that exception skips setTransactionSuccessful, so
        // the whole batch is rolled back. Only a null result from the converter is stored as NULL.
        val _tmp: String? = __converters.serializeStringList(entity.videoEntryIds!!)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp)
        }
        val _tmp_1: String? =
            __converters.serializeStringList(entity.diagramCarouselCodeNames!!)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_1)
        }
      }
    }
    // The deletion and update adapters are built but never kept.
    object : EntityDeletionOrUpdateAdapter<VeldeNixContentPageEntity>(__db) {
      override fun createQuery(): String = "DELETE FROM `veldeNixContentPages` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixContentPageEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.id)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<VeldeNixContentPageEntity>(__db) {
      override fun createQuery(): String =
          "UPDATE OR REPLACE `veldeNixContentPages` SET `id` = ?,`codeName` = ?,`parentCodeName` = ?,`number` = ?,`title` = ?,`text` = ?,`relatedRuleCodename` = ?,`relatedRuleTitle` = ?,`languageId` = ?,`videoEntryIds` = ?,`diagramCarouselCodeNames` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixContentPageEntity) {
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
        if (entity.parentCodeName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.parentCodeName)
        }
        if (entity.number == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.number)
        }
        if (entity.title == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.title)
        }
        if (entity.text == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.text)
        }
        if (entity.relatedRuleCodename == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.relatedRuleCodename)
        }
        if (entity.relatedRuleTitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.relatedRuleTitle)
        }
        if (entity.languageId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.languageId)
        }
        val _tmp: String? = __converters.serializeStringList(entity.videoEntryIds!!)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp)
        }
        val _tmp_1: String? =
            __converters.serializeStringList(entity.diagramCarouselCodeNames!!)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_1)
        }
        if (entity.id == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.id)
        }
      }
    }
    // Used only by deleteByLanguage. The single placeholder is a LIKE pattern, so the language
    // argument can match more than one literal value.
    this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM veldeNixContentPages WHERE languageId LIKE ?"
    }
  }

  /**
   * The whole batch is atomic. If any row throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back every row already inserted. An empty list commits nothing. When this
   * runs inside insertAllForLanguage, the transaction is nested, and only the outer commit makes
   * the rows permanent.
   */
  override fun insertAll(content: List<VeldeNixContentPageEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfVeldeNixContentPageEntity.insert(content)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }


  /**
   * Returns every page whose languageId matches languageId and whose title or text matches code.
   * The same code value is bound to both placeholders, 2 and 3. SQLite LIKE ignores ASCII case and
   * treats % and _ as wildcards. For example, code "%brake%" finds pages containing "brake"
   * anywhere, while a plain "brake" matches only a title or text equal to it. No match gives an
   * empty list.
   */
  override fun findAllByCodeAndLanguage(languageId: String,
      code: String
  ): List<VeldeNixContentPageEntity> {
    val _sql: String =
        "SELECT * FROM veldeNixContentPages WHERE veldeNixContentPages.languageId LIKE ? AND (title LIKE ? or text LIKE ?)"
    // Takes a query object from Room's shared pool, sized for three arguments. It must be released
    // in the finally block so it can be reused.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    _argIndex = 2
    if (code == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, code)
    }
    _argIndex = 3
    if (code == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, code)
    }
    __db.assertNotSuspendingTransaction()
    // Unlike the two single-row finders, this read runs without an explicit transaction.
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      // Column positions are looked up once by name, before the loop, so the column order of
      // SELECT * does not matter. The lookup throws if a named column is missing from the result.
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
      val _cursorIndexOfParentCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "parentCodeName")
      val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
      val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
      val _cursorIndexOfRelatedRuleCodename: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "relatedRuleCodename")
      val _cursorIndexOfRelatedRuleTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "relatedRuleTitle")
      val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "languageId")
      val _cursorIndexOfVideoEntryIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "videoEntryIds")
      val _cursorIndexOfDiagramCarouselCodeNames: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "diagramCarouselCodeNames")
      // Pre-sized to the cursor's row count, so adding the items does not grow the list.
      val _result: MutableList<VeldeNixContentPageEntity> =
          ArrayList<VeldeNixContentPageEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: VeldeNixContentPageEntity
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
        val _tmpParentCodeName: String?
        if (_cursor.isNull(_cursorIndexOfParentCodeName)) {
          _tmpParentCodeName = null
        } else {
          _tmpParentCodeName = _cursor.getString(_cursorIndexOfParentCodeName)
        }
        val _tmpNumber: String?
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
        }
        val _tmpTitle: String?
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        }
        val _tmpText: String?
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText)
        }
        val _tmpRelatedRuleCodename: String?
        if (_cursor.isNull(_cursorIndexOfRelatedRuleCodename)) {
          _tmpRelatedRuleCodename = null
        } else {
          _tmpRelatedRuleCodename = _cursor.getString(_cursorIndexOfRelatedRuleCodename)
        }
        val _tmpRelatedRuleTitle: String?
        if (_cursor.isNull(_cursorIndexOfRelatedRuleTitle)) {
          _tmpRelatedRuleTitle = null
        } else {
          _tmpRelatedRuleTitle = _cursor.getString(_cursorIndexOfRelatedRuleTitle)
        }
        val _tmpLanguageId: String?
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
        }
        val _tmpVideoEntryIds: List<String>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfVideoEntryIds)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVideoEntryIds)
        }
        // A NULL column reaches the converter as null. Whatever it returns is passed to the entity
        // unchanged, which is why this field and the diagram list can be null.
        _tmpVideoEntryIds = __converters.parseStringList(_tmp)
        val _tmpDiagramCarouselCodeNames: List<String>?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfDiagramCarouselCodeNames)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDiagramCarouselCodeNames)
        }
        _tmpDiagramCarouselCodeNames = __converters.parseStringList(_tmp_1)
        // The nine text columns are force-unwrapped. A row holding NULL in any of them throws
        // NullPointerException and aborts the whole read. The finally block below still closes the
        // cursor and releases the query.
        _item = VeldeNixContentPageEntity(_tmpId!!, _tmpCodeName!!, _tmpParentCodeName!!, _tmpNumber!!,
            _tmpTitle!!, _tmpText!!, _tmpRelatedRuleCodename!!, _tmpRelatedRuleTitle!!, _tmpLanguageId!!,
            _tmpVideoEntryIds, _tmpDiagramCarouselCodeNames)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closes the cursor before returning the query to the pool. Both steps run whether the loop
      // finished or threw.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes every row whose languageId matches the pattern, inside its own transaction. For
   * example, "en" removes rows whose languageId is "en" in any ASCII case, and "%" removes every
   * row with a non-null languageId. When called from insertAllForLanguage, this transaction nests
   * inside the outer one.
   */
  public fun deleteByLanguage(languageId: String) {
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
      // Released after endTransaction, in the finally block, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteByLanguage.release(_stmt)
    }
  }

  /**
   * Matches codeName against ruleCodeName and languageId against languageId, both as LIKE
   * patterns. Only the first row the cursor yields is mapped, and any other matches are ignored.
   * No match returns null. Unlike findAllByCodeAndLanguage, the read runs inside a transaction.
   */
  public override fun findByCodeAndLanguage(ruleCodeName: String,
      languageId: String): VeldeNixContentPageEntity? {
    val _sql: String =
        "SELECT * FROM veldeNixContentPages WHERE codeName LIKE ? and languageId LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (ruleCodeName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, ruleCodeName)
    }
    _argIndex = 2
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
        val _cursorIndexOfParentCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "parentCodeName")
        val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
        val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
        val _cursorIndexOfRelatedRuleCodename: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "relatedRuleCodename")
        val _cursorIndexOfRelatedRuleTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "relatedRuleTitle")
        val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "languageId")
        val _cursorIndexOfVideoEntryIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "videoEntryIds")
        val _cursorIndexOfDiagramCarouselCodeNames: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "diagramCarouselCodeNames")
        val _result: VeldeNixContentPageEntity?
        if (_cursor.moveToFirst()) {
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
          val _tmpParentCodeName: String?
          if (_cursor.isNull(_cursorIndexOfParentCodeName)) {
            _tmpParentCodeName = null
          } else {
            _tmpParentCodeName = _cursor.getString(_cursorIndexOfParentCodeName)
          }
          val _tmpNumber: String?
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpText: String?
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText)
          }
          val _tmpRelatedRuleCodename: String?
          if (_cursor.isNull(_cursorIndexOfRelatedRuleCodename)) {
            _tmpRelatedRuleCodename = null
          } else {
            _tmpRelatedRuleCodename = _cursor.getString(_cursorIndexOfRelatedRuleCodename)
          }
          val _tmpRelatedRuleTitle: String?
          if (_cursor.isNull(_cursorIndexOfRelatedRuleTitle)) {
            _tmpRelatedRuleTitle = null
          } else {
            _tmpRelatedRuleTitle = _cursor.getString(_cursorIndexOfRelatedRuleTitle)
          }
          val _tmpLanguageId: String?
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
          }
          val _tmpVideoEntryIds: List<String>?
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfVideoEntryIds)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfVideoEntryIds)
          }
          _tmpVideoEntryIds = __converters.parseStringList(_tmp)
          val _tmpDiagramCarouselCodeNames: List<String>?
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfDiagramCarouselCodeNames)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDiagramCarouselCodeNames)
          }
          _tmpDiagramCarouselCodeNames = __converters.parseStringList(_tmp_1)
          // Same non-null rule as the list query: NULL in any of the nine text columns throws
          // NullPointerException, and the read transaction is then ended without being marked
          // successful.
          _result = VeldeNixContentPageEntity(_tmpId!!, _tmpCodeName!!, _tmpParentCodeName!!,
              _tmpNumber!!, _tmpTitle!!, _tmpText!!, _tmpRelatedRuleCodename!!, _tmpRelatedRuleTitle!!,
              _tmpLanguageId!!, _tmpVideoEntryIds, _tmpDiagramCarouselCodeNames)
        } else {
          _result = null
        }
        // Marked successful before returning. The inner finally closes the cursor and releases the
        // query, and then the outer finally ends the transaction, so the cursor is never used
        // after the transaction ends.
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
   * Works like findByCodeAndLanguage, but matches parentCodeName against key. Several pages can
   * share one parent, and there is no ORDER BY, so which of them comes back depends on the row
   * order SQLite returns.
   */
  public override fun findByKeyAndLanguage(key: String, languageId: String):
      VeldeNixContentPageEntity? {
    val _sql: String =
        "SELECT * FROM veldeNixContentPages WHERE parentCodeName LIKE ? and languageId LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (key == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, key)
    }
    _argIndex = 2
    if (languageId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, languageId)
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
        val _cursorIndexOfParentCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "parentCodeName")
        val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
        val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
        val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
        val _cursorIndexOfRelatedRuleCodename: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "relatedRuleCodename")
        val _cursorIndexOfRelatedRuleTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "relatedRuleTitle")
        val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "languageId")
        val _cursorIndexOfVideoEntryIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "videoEntryIds")
        val _cursorIndexOfDiagramCarouselCodeNames: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "diagramCarouselCodeNames")
        val _result: VeldeNixContentPageEntity?
        if (_cursor.moveToFirst()) {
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
          val _tmpParentCodeName: String?
          if (_cursor.isNull(_cursorIndexOfParentCodeName)) {
            _tmpParentCodeName = null
          } else {
            _tmpParentCodeName = _cursor.getString(_cursorIndexOfParentCodeName)
          }
          val _tmpNumber: String?
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpText: String?
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText)
          }
          val _tmpRelatedRuleCodename: String?
          if (_cursor.isNull(_cursorIndexOfRelatedRuleCodename)) {
            _tmpRelatedRuleCodename = null
          } else {
            _tmpRelatedRuleCodename = _cursor.getString(_cursorIndexOfRelatedRuleCodename)
          }
          val _tmpRelatedRuleTitle: String?
          if (_cursor.isNull(_cursorIndexOfRelatedRuleTitle)) {
            _tmpRelatedRuleTitle = null
          } else {
            _tmpRelatedRuleTitle = _cursor.getString(_cursorIndexOfRelatedRuleTitle)
          }
          val _tmpLanguageId: String?
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
          }
          val _tmpVideoEntryIds: List<String>?
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfVideoEntryIds)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfVideoEntryIds)
          }
          _tmpVideoEntryIds = __converters.parseStringList(_tmp)
          val _tmpDiagramCarouselCodeNames: List<String>?
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfDiagramCarouselCodeNames)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDiagramCarouselCodeNames)
          }
          _tmpDiagramCarouselCodeNames = __converters.parseStringList(_tmp_1)
          // A row with NULL in any text column throws NullPointerException here instead of
          // producing an entity.
          _result = VeldeNixContentPageEntity(_tmpId!!, _tmpCodeName!!, _tmpParentCodeName!!,
              _tmpNumber!!, _tmpTitle!!, _tmpText!!, _tmpRelatedRuleCodename!!, _tmpRelatedRuleTitle!!,
              _tmpLanguageId!!, _tmpVideoEntryIds, _tmpDiagramCarouselCodeNames)
        } else {
          _result = null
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
   * Replaces one language's pages as a unit. The outer transaction wraps the nested delete and
   * insert. If the insert throws, the delete is rolled back too, and the previous pages for that
   * language remain. On success, both changes commit together at endTransaction.
   */
  public override fun insertAllForLanguage(content: List<VeldeNixContentPageEntity>,
      languageId: String) {
    __db.beginTransaction()
    try {
      // The delete must run before the insert. Run the other way round, the new rows would be
      // removed again whenever their languageId matches the pattern.
      deleteByLanguage(languageId)
      insertAll(content)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Counts rows whose languageId matches the LIKE pattern. For example, three rows stored as "en"
   * give 3 for "en", and a language with no rows gives 0.
   */
  public override fun countByLanguage(languageId: String): Int {
    val _sql: String = "SELECT count(*) FROM veldeNixContentPages WHERE languageId LIKE ?"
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
      // count(*) returns one row even when nothing matches, so that case yields 0 from the query
      // itself. The else branch only covers a cursor with no row at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column the query selects, so it is read by position instead of by
        // name.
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
