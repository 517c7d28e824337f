/*
 * Stores and reads diagram metadata rows in the SQLite table diagramsInfo through Room. Each write
 * goes through one of five statement objects built once in the constructor: an insert, a delete
 * and an update adapter that bind a DiagramInfoEntity's fields, plus two shared delete statements.
 * The two read methods build a RoomSQLiteQuery, bind its arguments, walk the cursor and rebuild
 * entities column by column. insertAllForLanguage chains deleteByLanguage and insertAll inside one
 * outer transaction, so the rows for a language are swapped as a unit. Every statement or query
 * that is acquired is released in a finally block, so pooled statements go back even when SQL
 * fails.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.DiagramInfoEntity

/**
 * Implements QuizDao over the RoomDatabase passed in. That database supplies the transactions, the
 * compiled statements and the cursors for every method below.
 */
@Suppress("UNCHECKED_CAST")
class DiagramInfoDaoImpl(
    private val __db: RoomDatabase
) : QuizDao {
    /**
     * Writes all twelve columns of an entity. Through INSERT OR REPLACE, a new row that clashes
     * with an existing key replaces that row instead of failing.
     */
    private val __insertAdapterOfDiagramInfoEntity: EntityInsertionAdapter<DiagramInfoEntity>

    /**
     * Deletes one row matched by its dbId. Only the dbId field of the given entity is read.
     */
    private val __deleteAdapterOfDiagramInfoEntity: EntityDeletionOrUpdateAdapter<DiagramInfoEntity>

    /**
     * Rewrites every column of the row whose dbId equals the entity's dbId. It takes thirteen
     * arguments because the dbId is bound twice.
     */
    private val __updateAdapterOfDiagramInfoEntity: EntityDeletionOrUpdateAdapter<DiagramInfoEntity>

    /**
     * Compiled once and reused. It empties the whole table.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    /**
     * Compiled once and reused. It deletes the rows whose language matches the bound pattern.
     */
    private val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement
    /**
     * All five statement objects are built here, before any method can run. Their SQL is compiled
     * only when first acquired.
     */
    init {
        this.__insertAdapterOfDiagramInfoEntity = object : EntityInsertionAdapter<DiagramInfoEntity>(__db) {
            // The column list order fixes the parameter indexes used in bind: dbId is 1 and height
            // is 12.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `diagramsInfo` (`dbId`,`codeName`,`id`,`language`,`name`,`description`,`type`,`title`,`url`,`size`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills the twelve placeholders in column order. A null text field binds SQL NULL, and
            // the three numeric fields are always bound as integers.
            override fun bind(statement: SupportSQLiteStatement, entity: DiagramInfoEntity) {
                val _tmpDiagramDbId: String? = entity.diagramDbId
                if (_tmpDiagramDbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpDiagramDbId)
                }
                val _tmpDiagramCodeName: String? = entity.diagramCodeName
                if (_tmpDiagramCodeName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpDiagramCodeName)
                }
                val _tmpDiagramId: String? = entity.diagramId
                if (_tmpDiagramId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpDiagramId)
                }
                val _tmpLanguage: String? = entity.language
                if (_tmpLanguage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpLanguage)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpName)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpDescription)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpType)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTitle)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpUrl)
                }
                // size is bound as a Long as it stands. width and height are Ints, widened to Long
                // because SQLite binds only 64-bit integers.
                statement.bindLong(10, entity.size)
                statement.bindLong(11, entity.width.toLong())
                statement.bindLong(12, entity.height.toLong())
            }
        }
        // Matches on dbId alone, so two entities with equal dbId delete the same row whatever
        // their other fields hold.
        this.__deleteAdapterOfDiagramInfoEntity = object : EntityDeletionOrUpdateAdapter<DiagramInfoEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `diagramsInfo` WHERE `dbId` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: DiagramInfoEntity) {
                val _tmpDiagramDbId: String? = entity.diagramDbId
                if (_tmpDiagramDbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpDiagramDbId)
                }
            }
        }
        this.__updateAdapterOfDiagramInfoEntity = object : EntityDeletionOrUpdateAdapter<DiagramInfoEntity>(__db) {
            // Uses the OR REPLACE conflict policy. If the new values clash with another row's
            // unique key, that other row is removed so the update can go ahead.
            override fun createQuery(): String = "UPDATE OR REPLACE `diagramsInfo` SET `dbId` = ?,`codeName` = ?,`id` = ?,`language` = ?,`name` = ?,`description` = ?,`type` = ?,`title` = ?,`url` = ?,`size` = ?,`width` = ?,`height` = ? WHERE `dbId` = ?"

            // Parameters 1 to 12 take the new column values, in the same order as the insert
            // binding. Parameter 13 is the WHERE key.
            override fun bind(statement: SupportSQLiteStatement, entity: DiagramInfoEntity) {
                val _tmpDiagramDbId: String? = entity.diagramDbId
                if (_tmpDiagramDbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpDiagramDbId)
                }
                val _tmpDiagramCodeName: String? = entity.diagramCodeName
                if (_tmpDiagramCodeName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpDiagramCodeName)
                }
                val _tmpDiagramId: String? = entity.diagramId
                if (_tmpDiagramId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpDiagramId)
                }
                val _tmpLanguage: String? = entity.language
                if (_tmpLanguage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpLanguage)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpName)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpDescription)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpType)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTitle)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpUrl)
                }
                statement.bindLong(10, entity.size)
                statement.bindLong(11, entity.width.toLong())
                statement.bindLong(12, entity.height.toLong())
                // The dbId is read again for the WHERE clause. Since the same value also goes into
                // parameter 1, an update keeps the row's dbId unchanged.
                val _tmpDiagramDbId_1: String? = entity.diagramDbId
                if (_tmpDiagramDbId_1 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpDiagramDbId_1)
                }
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            // Has no parameters, so callers acquire it, execute it and release it without binding
            // anything.
            override fun createQuery(): String = "DELETE FROM diagramsInfo"
        }
        this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
            // LIKE makes the argument a pattern. % and _ act as wildcards, and SQLite's default
            // LIKE ignores ASCII case, so "en" also removes "EN" rows.
            override fun createQuery(): String = "DELETE FROM diagramsInfo WHERE diagramsInfo.language LIKE ?"
        }
    }

    /**
     * Writes all entities in a single transaction. Either every row is written or, if an insert
     * throws, endTransaction rolls all of them back.
     */
    override fun insertAll(entities: List<DiagramInfoEntity>) {
        // Room's guard that this blocking call is not made from inside a suspending transaction
        // context.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertAdapterOfDiagramInfoEntity.insert(entities)
            // Marks the transaction as successful only after every insert has returned. If this
            // line is skipped because of an exception, endTransaction rolls back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the rows whose codeName equals any of the ids and whose language matches the
     * language pattern. The SQL is built at run time because the IN list needs one placeholder per
     * id.
     */
    override fun findAllByIds(
        ids: List<String>,
        defaultLanguageCode: String
    ): List<DiagramInfoEntity> {
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append("SELECT * FROM diagramsInfo WHERE codeName in (")
        val _inputSize: Int = ids.size
        // Adds one "?" per id, separated by commas. For three ids the SQL reads "codeName in
        // (?,?,?) AND diagramsInfo.language LIKE ?". An empty list gives "in ()", which SQLite
        // accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND diagramsInfo.language LIKE ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        // The ids take indexes 1 to n and the language takes the last index. With three ids
        // _argCount is 4, so the language goes to index 4.
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // _argIndex starts at 1 because SQLite parameter indexes are 1-based. Ids are bound in
        // list order.
        for (_item: String? in ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        if (defaultLanguageCode == null) {
            _statement.bindNull(_argCount)
        } else {
            _statement.bindString(_argCount, defaultLanguageCode)
        }
        __db.assertNotSuspendingTransaction()
        // Runs the query without cancellation support. The cursor must be closed on every path,
        // which the finally block below does.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Looks up each column index once, by name, before the loop. A missing column throws
            // here instead of reading the wrong field.
            val _cursorIndexOfDiagramDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfDiagramCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "codeName")
            val _cursorIndexOfDiagramId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "language")
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "description")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfSize: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "size")
            val _cursorIndexOfWidth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "width")
            val _cursorIndexOfHeight: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
            // Sizes the list by the row count up front so it does not grow while the rows are
            // read.
            val _result: ArrayList<DiagramInfoEntity> = ArrayList<DiagramInfoEntity>(_cursor.getCount())
            // Rows come back in whatever order SQLite returns them, since the SQL has no ORDER BY.
            // Duplicate ids in the input do not duplicate rows.
            while (_cursor.moveToNext()) {
                val _item_1: DiagramInfoEntity
                val _tmpDiagramDbId: String?
                if (_cursor.isNull(_cursorIndexOfDiagramDbId)) {
                    _tmpDiagramDbId = null
                } else {
                    _tmpDiagramDbId = _cursor.getString(_cursorIndexOfDiagramDbId)
                }
                val _tmpDiagramCodeName: String?
                if (_cursor.isNull(_cursorIndexOfDiagramCodeName)) {
                    _tmpDiagramCodeName = null
                } else {
                    _tmpDiagramCodeName = _cursor.getString(_cursorIndexOfDiagramCodeName)
                }
                val _tmpDiagramId: String?
                if (_cursor.isNull(_cursorIndexOfDiagramId)) {
                    _tmpDiagramId = null
                } else {
                    _tmpDiagramId = _cursor.getString(_cursorIndexOfDiagramId)
                }
                val _tmpLanguage: String?
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpSize: Long
                _tmpSize = _cursor.getLong(_cursorIndexOfSize)
                val _tmpWidth: Int
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth)
                val _tmpHeight: Int
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
                // Every text column must be non-null here. A NULL in any of the nine text columns
                // makes its !! throw NullPointerException and abort the whole read.
                _item_1 = DiagramInfoEntity(_tmpDiagramDbId!!,_tmpDiagramCodeName!!,_tmpDiagramId!!,_tmpLanguage!!,_tmpName!!,_tmpDescription!!,_tmpType!!,_tmpTitle!!,_tmpUrl!!,_tmpSize,_tmpWidth,_tmpHeight)
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closes the cursor before the query object is released back to Room's pool. Both run
            // on success and on exception.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Deletes every row whose language matches the pattern, in its own transaction. When called
     * from insertAllForLanguage, that transaction nests inside the outer one.
     */
    fun deleteByLanguage(defaultLanguageCode: String) {
        __db.assertNotSuspendingTransaction()
        // Borrows the shared compiled statement. It must be released after use, which the finally
        // block does, or later callers would recompile it.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguage.acquire()
        if (defaultLanguageCode == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, defaultLanguageCode)
        }
        __db.beginTransaction()
        try {
            // Runs the DELETE. The returned count of removed rows is not used.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // The statement is released after the transaction ends, even when the delete threw.
            __preparedStmtOfDeleteByLanguage.release(_stmt)
        }
    }

    /**
     * Replaces every row for one language with the given entities. Both steps run inside one outer
     * transaction.
     */
    override fun insertAllForLanguage(entities: List<DiagramInfoEntity>, defaultLanguageCode: String) {
        // Android nests the inner begin/end pairs of deleteByLanguage and insertAll inside this
        // one. The delete and the inserts commit together only when this outer transaction is
        // marked successful; otherwise both are rolled back.
        __db.beginTransaction()
        try {
            // The delete must come before the insert. In the other order the fresh rows, whose
            // language matches the pattern, would be deleted straight away.
            deleteByLanguage(defaultLanguageCode)
            insertAll(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns one row whose codeName and language both match the given LIKE patterns, or null when
     * none does.
     */
    override fun findByIdAndLanguage(id: String, defaultLanguageCode: String): DiagramInfoEntity? {
        // Both comparisons use LIKE, so wildcards in id or in the language code can match several
        // codeNames. Only the first row is used.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM diagramsInfo WHERE diagramsInfo.codeName LIKE ? AND diagramsInfo.language LIKE ?", 2)
        var _argIndex: Int = 1
        if (id == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, id)
        }
        // The language pattern is bound to the second parameter, after the id at index 1.
        _argIndex = 2
        if (defaultLanguageCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, defaultLanguageCode)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfDiagramDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfDiagramCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "codeName")
            val _cursorIndexOfDiagramId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "language")
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "description")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfSize: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "size")
            val _cursorIndexOfWidth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "width")
            val _cursorIndexOfHeight: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
            val _result: DiagramInfoEntity?
            if (_cursor.moveToFirst()) {
                val _tmpDiagramDbId: String?
                if (_cursor.isNull(_cursorIndexOfDiagramDbId)) {
                    _tmpDiagramDbId = null
                } else {
                    _tmpDiagramDbId = _cursor.getString(_cursorIndexOfDiagramDbId)
                }
                val _tmpDiagramCodeName: String?
                if (_cursor.isNull(_cursorIndexOfDiagramCodeName)) {
                    _tmpDiagramCodeName = null
                } else {
                    _tmpDiagramCodeName = _cursor.getString(_cursorIndexOfDiagramCodeName)
                }
                val _tmpDiagramId: String?
                if (_cursor.isNull(_cursorIndexOfDiagramId)) {
                    _tmpDiagramId = null
                } else {
                    _tmpDiagramId = _cursor.getString(_cursorIndexOfDiagramId)
                }
                val _tmpLanguage: String?
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpSize: Long
                _tmpSize = _cursor.getLong(_cursorIndexOfSize)
                val _tmpWidth: Int
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth)
                val _tmpHeight: Int
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight)
                // As in findAllByIds, a NULL in any text column makes its !! throw instead of
                // returning a partly filled entity.
                _result = DiagramInfoEntity(_tmpDiagramDbId!!,_tmpDiagramCodeName!!,_tmpDiagramId!!,_tmpLanguage!!,_tmpName!!,_tmpDescription!!,_tmpType!!,_tmpTitle!!,_tmpUrl!!,_tmpSize,_tmpWidth,_tmpHeight)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs whether a row was found, no row was found or reading failed. The cursor is
            // closed and the query object goes back to the pool.
            _cursor.close()
            _statement.release()
        }
    }
}
