/*
 * Reads and writes VeldeNixDiagramCarouselEntity rows in the veldeNixDiagramCarousels table
 * through Room's adapter and statement classes. The init block prepares an insert adapter, delete
 * and update adapters keyed on id, and a shared delete-by-language statement once per instance.
 * The public methods bind their arguments by position and execute those prepared objects. The
 * diagramCodeNames list passes through one Converters instance both ways, serialized to a string
 * when bound and parsed back when read. Every method except insertAll(items, languageId) calls
 * assertNotSuspendingTransaction first.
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
import app.database.entity.VeldeNixDiagramCarouselEntity

/**
 * Room-style DAO for the veldeNixDiagramCarousels table. Each write and each list query runs
 * inside its own transaction on __db, so a failure part way leaves no partial change behind.
 */
class VeldeNixDiagramCarouselDao_Impl(
    __db: RoomDatabase,
) : AnswerDao2 {
    /**
     * Owner of every adapter and statement built in init, and the connection on which each public
     * method begins and ends its transaction.
     */
    val __db: RoomDatabase

    /**
     * Its insert(items) reuses the compiled INSERT for each entity, calling bind below once per
     * row.
     */
    val __insertionAdapterOfVeldeNixDiagramCarouselEntity:
            EntityInsertionAdapter<VeldeNixDiagramCarouselEntity>

    /**
     * One converter serves both binders and findByIds, so the string format written for
     * diagramCodeNames is the one parsed back.
     */
    val __converter: Converters = Converters()

    /**
     * Deletes the single row matched by the entity's id; its bind fills only that one placeholder.
     */
    private val __deletionAdapterOfVeldeNixDiagramCarouselEntity:
            EntityDeletionOrUpdateAdapter<VeldeNixDiagramCarouselEntity>

    private val __updateAdapterOfVeldeNixDiagramCarouselEntity:
            EntityDeletionOrUpdateAdapter<VeldeNixDiagramCarouselEntity>

    /**
     * One compiled DELETE shared across calls: acquire hands it out, and each acquire must be
     * paired with release so the next caller can reuse it.
     */
    val __preparedStmtOfDeleteByLanguageId: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfVeldeNixDiagramCarouselEntity =
            object : EntityInsertionAdapter<VeldeNixDiagramCarouselEntity>(__db) {
                // OR REPLACE makes an incoming row that collides with a uniqueness constraint
                // replace the stored row, so inserting the same carousel again overwrites it
                // instead of throwing.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `veldeNixDiagramCarousels` (`id`,`languageId`,`codeName`,`diagramCodeNames`) VALUES (?,?,?,?)"

                // Placeholder numbers follow the column list above: id 1, languageId 2, codeName
                // 3, diagramCodeNames 4; any null value is bound as SQL NULL.
                protected override fun bind(statement: SupportSQLiteStatement,
                        entity: VeldeNixDiagramCarouselEntity) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                    if (entity.languageId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.languageId)
                    }
                    if (entity.codeName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.codeName)
                    }
                    // The list is stored as one string column; when the converter returns null,
                    // position 4 is bound to NULL.
                    val _tmp: String? =
                        __converter.serializeStringList(entity.diagramCodeNames)
                    if (_tmp == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmp)
                    }
                }
            }
        this.__deletionAdapterOfVeldeNixDiagramCarouselEntity =
            object : EntityDeletionOrUpdateAdapter<VeldeNixDiagramCarouselEntity>(__db) {
                protected override fun createQuery(): String =
                    "DELETE FROM `veldeNixDiagramCarousels` WHERE `id` = ?"

                protected override fun bind(statement: SupportSQLiteStatement,
                        entity: VeldeNixDiagramCarouselEntity) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                }
            }
        this.__updateAdapterOfVeldeNixDiagramCarouselEntity =
            object : EntityDeletionOrUpdateAdapter<VeldeNixDiagramCarouselEntity>(__db) {
                // OR REPLACE: if the new values collide with another row's uniqueness constraint,
                // that other row is deleted instead of the update failing.
                protected override fun createQuery(): String =
                    "UPDATE OR REPLACE `veldeNixDiagramCarousels` SET `id` = ?,`languageId` = ?,`codeName` = ?,`diagramCodeNames` = ? WHERE `id` = ?"

                protected override fun bind(statement: SupportSQLiteStatement,
                        entity: VeldeNixDiagramCarouselEntity) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                    if (entity.languageId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.languageId)
                    }
                    if (entity.codeName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.codeName)
                    }
                    val _tmp: String? =
                        __converter.serializeStringList(entity.diagramCodeNames)
                    if (_tmp == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmp)
                    }
                    // Position 5 is the WHERE id and takes entity.id again, so the row is found by
                    // the id it already has and position 1 rewrites it to the same value.
                    if (entity.id == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.id)
                    }
                }
            }
        this.__preparedStmtOfDeleteByLanguageId = object :
            SharedSQLiteStatement(__db) {
            protected override fun createQuery(): String {
                // LIKE, not =: % and _ in the argument are wildcards and ASCII case is ignored, so
                // en also deletes rows stored as EN; a null argument binds NULL, which matches no
                // row.
                val _query: String = "DELETE FROM veldeNixDiagramCarousels WHERE languageId LIKE ?"
                return _query
            }
        }
    }

    public override fun insertAll(items: List<VeldeNixDiagramCarouselEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // An empty list still opens and commits a transaction without executing any INSERT.
            __insertionAdapterOfVeldeNixDiagramCarouselEntity.insert(items)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun deleteByLanguageId(languageId: String?) {
        __db.assertNotSuspendingTransaction()
        // The argument is bound before the transaction begins, and release runs after
        // endTransaction in the same finally, so the shared statement is returned even when
        // executeUpdateDelete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguageId.acquire()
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
            __preparedStmtOfDeleteByLanguageId.release(_stmt)
        }
    }

    public override fun insertAll(items: List<VeldeNixDiagramCarouselEntity>, languageId: String) {
        __db.beginTransaction()
        try {
            // Runs the interface's own insertAll(items, languageId) body inside one outer
            // transaction; if that body calls this class's transactional methods, their
            // transactions nest inside this one and commit only when this endTransaction runs
            // after setTransactionSuccessful.
            super@VeldeNixDiagramCarouselDao_Impl.insertAll(items, languageId)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun findByIds(codeNames: List<String>, languageId: String): List<VeldeNixDiagramCarouselEntity> {
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append("SELECT * FROM veldeNixDiagramCarousels WHERE codeName IN (")
        val _inputSize: Int = codeNames.size
        // One placeholder per code name: for codeNames [a, b] the SQL ends IN (?,?) AND languageId
        // LIKE ?, _argCount is 3, the names bind to positions 1 and 2 and languageId to 3. An
        // empty list gives IN (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND languageId LIKE ")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String? in codeNames) {
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        _argIndex = _inputSize + 1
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
                // Indexes are looked up by column name once, before the loop; a missing column
                // throws instead of reading a wrong position.
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
                val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
                val _cursorIndexOfDiagramCodeNames: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "diagramCodeNames")
                val _result: MutableList<VeldeNixDiagramCarouselEntity> = ArrayList<VeldeNixDiagramCarouselEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item_1: VeldeNixDiagramCarouselEntity
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpLanguageId: String?
                    if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                        _tmpLanguageId = null
                    } else {
                        _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                    }
                    val _tmpCodeName: String?
                    if (_cursor.isNull(_cursorIndexOfCodeName)) {
                        _tmpCodeName = null
                    } else {
                        _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName)
                    }
                    val _tmpDiagramCodeNames: List<String>
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfDiagramCodeNames)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDiagramCodeNames)
                    }
                    // The raw string, or null when the column is NULL, is passed to the converter,
                    // whose result becomes the entity's list.
                    _tmpDiagramCodeNames = __converter.parseStringList(_tmp)
                    // The !! on id, languageId and codeName throw NullPointerException for any row
                    // storing NULL in them, which fails the whole call with no partial list
                    // returned.
                    _item_1 = VeldeNixDiagramCarouselEntity(_tmpId!!, _tmpLanguageId!!, _tmpCodeName!!,
                        _tmpDiagramCodeNames)
                    _result.add(_item_1)
                }
                // Success is marked before returning; the inner finally closes the cursor and
                // releases the query before the outer finally ends the transaction.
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
}
