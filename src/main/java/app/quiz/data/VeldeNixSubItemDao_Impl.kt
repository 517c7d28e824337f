/*
 * Reads, counts and writes VeldeNixSubItemEntity rows in the veldeNixSubItems table, whose five
 * columns are all plain strings bound without a converter. The init block prepares an insert
 * adapter, delete and update adapters keyed on id, and a shared delete-by-language statement once
 * per instance. The public methods bind their arguments by position and execute those prepared
 * objects. getByParentAndLanguage and countByLanguage both filter with LIKE, the first building
 * entities and the second returning only a number. Every method except insertAll(items,
 * languageId) calls assertNotSuspendingTransaction first.
 */
package app.quiz.data

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import app.database.entity.VeldeNixSubItemEntity

/**
 * Room-style DAO for the veldeNixSubItems table. It mirrors the carousel DAO: writes and list
 * reads are each wrapped in their own transaction.
 */
class VeldeNixSubItemDao_Impl(
    __db: RoomDatabase,
) : QuizDao2 {
    /**
     * Shared by every adapter and statement built in init and used to begin and end each method's
     * transaction.
     */
    val __db: RoomDatabase

    /**
     * Its insert(items) reuses one compiled INSERT, calling bind once per entity.
     */
    val __insertionAdapterOfVeldeNixSubItemEntity:
            EntityInsertionAdapter<VeldeNixSubItemEntity>

    /**
     * Deletes the single row whose id equals the entity's id.
     */
    private val __deletionAdapterOfVeldeNixSubItemEntity:
            EntityDeletionOrUpdateAdapter<VeldeNixSubItemEntity>

    private val __updateAdapterOfVeldeNixSubItemEntity:
            EntityDeletionOrUpdateAdapter<VeldeNixSubItemEntity>

    /**
     * Compiled once and handed out by acquire; each acquire must be matched by release before the
     * statement can be reused.
     */
    val __preparedStmtOfDeleteByLanguageId: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfVeldeNixSubItemEntity =
            object : EntityInsertionAdapter<VeldeNixSubItemEntity>(__db) {
                // OR REPLACE turns a uniqueness conflict into replacing the stored row, so
                // inserting a colliding sub-item overwrites its codeName, parentCodeName, title
                // and languageId.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `veldeNixSubItems` (`id`,`codeName`,`parentCodeName`,`title`,`languageId`) VALUES (?,?,?,?,?)"

                // Positions follow the column list: id 1, codeName 2, parentCodeName 3, title 4,
                // languageId 5; each null value binds SQL NULL.
                protected override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixSubItemEntity) {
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
                    if (entity.title == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.title)
                    }
                    if (entity.languageId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.languageId)
                    }
                }
            }
        this.__deletionAdapterOfVeldeNixSubItemEntity =
            object : EntityDeletionOrUpdateAdapter<VeldeNixSubItemEntity>(__db) {
                protected override fun createQuery(): String = "DELETE FROM `veldeNixSubItems` WHERE `id` = ?"

                protected override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixSubItemEntity) {
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                }
            }
        this.__updateAdapterOfVeldeNixSubItemEntity =
            object : EntityDeletionOrUpdateAdapter<VeldeNixSubItemEntity>(__db) {
                protected override fun createQuery(): String =
                    "UPDATE OR REPLACE `veldeNixSubItems` SET `id` = ?,`codeName` = ?,`parentCodeName` = ?,`title` = ?,`languageId` = ? WHERE `id` = ?"

                protected override fun bind(statement: SupportSQLiteStatement, entity: VeldeNixSubItemEntity) {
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
                    if (entity.title == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.title)
                    }
                    if (entity.languageId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.languageId)
                    }
                    // Position 6 is the WHERE id and repeats entity.id, so the update targets the
                    // row by its current id and position 1 leaves the id unchanged.
                    if (entity.id == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, entity.id)
                    }
                }
            }
        this.__preparedStmtOfDeleteByLanguageId = object : SharedSQLiteStatement(__db) {
            protected override fun createQuery(): String {
                // Matched with LIKE, so % and _ in languageId act as wildcards and ASCII case is
                // ignored; a null argument binds NULL and deletes nothing.
                val _query: String = "DELETE FROM veldeNixSubItems WHERE languageId LIKE ?"
                return _query
            }
        }
    }

    public override fun insertAll(items: List<VeldeNixSubItemEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        // An empty list still begins and commits a transaction without executing any INSERT.
        try {
            __insertionAdapterOfVeldeNixSubItemEntity.insert(items)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun deleteByLanguageId(languageId: String?) {
        __db.assertNotSuspendingTransaction()
        // Bound before beginTransaction; release sits in the finally after endTransaction, so the
        // shared statement is returned even if the delete throws.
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

    public override fun getByParentAndLanguage(parentCodeName: String?, languageId: String?):
            List<VeldeNixSubItemEntity> {
        // Both filters use LIKE: parentCodeName intro with languageId en returns rows stored as
        // intro/en and also INTRO/EN, since SQLite LIKE ignores ASCII case; a null for either
        // argument binds NULL, and LIKE NULL is never true, so the result is then empty.
        val _sql: String =
            "SELECT * FROM veldeNixSubItems WHERE parentCodeName LIKE ? AND languageId LIKE ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (parentCodeName == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, parentCodeName)
        }
        // The second placeholder always gets languageId, whether or not the first was bound as
        // NULL.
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
                // Column indexes are resolved by name once before the loop; getColumnIndexOrThrow
                // fails fast if the result lacks a column.
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
                val _cursorIndexOfParentCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeName")
                val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
                // Preallocated to the row count so adding rows does not resize the list.
                val _result: MutableList<VeldeNixSubItemEntity> = ArrayList<VeldeNixSubItemEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: VeldeNixSubItemEntity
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
                    // Every one of the five fields is asserted with !!, so a single row with NULL
                    // in any column throws NullPointerException and the call returns nothing.
                    _item = VeldeNixSubItemEntity(_tmpId!!, _tmpCodeName!!, _tmpParentCodeName!!,
                        _tmpTitle!!, _tmpLanguageId!!)
                    _result.add(_item)
                }
                // Marked successful before returning; the inner finally closes the cursor and
                // releases the query, then the outer finally ends the transaction.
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

    public override fun insertAll(items: List<VeldeNixSubItemEntity>, languageId: String) {
        __db.beginTransaction()
        try {
            // Runs the interface's default insertAll(items, languageId) body inside one
            // transaction; if that body calls this class's transactional methods, they nest inside
            // it, so their writes commit only when this endTransaction runs after
            // setTransactionSuccessful.
            super@VeldeNixSubItemDao_Impl.insertAll(items, languageId)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun countByLanguage(languageId: String?): Int {
        // count(*) with LIKE on languageId: for languageId en, rows stored as en and EN are both
        // counted; a null argument matches nothing and the count is 0.
        val _sql: String = "SELECT count(*) FROM veldeNixSubItems WHERE languageId LIKE ?"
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
            // count(*) always produces one row, so moveToFirst normally succeeds; the 0 fallback
            // only applies to a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released whether or not getInt throws.
            _cursor.close()
            _statement.release()
        }
    }
}
