/*
 * Room data access for the translations table, where each PreferenceEntity maps to five string
 * columns. The constructor prepares the reusable SQL once: an insert adapter that replaces
 * conflicting rows, and a shared DELETE filtered by category and language patterns.
 * findForQuestion reads matching rows into entities. replaceForQuestion wraps
 * deleteByLanguageAndCategory and insertAll in one outer transaction so the swap commits as a
 * unit. Each statement acquired here is released in a finally block after use.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.PreferenceEntity

class TranslationDaoImpl(private val __db: RoomDatabase) : QuestionDao {
    /**
     * Prepared once per DAO; insert(list) binds and runs the same compiled statement for every
     * entity in the list.
     */
    private val __insertAdapterOfPreferenceEntity: EntityInsertionAdapter<PreferenceEntity>

    /**
     * The compiled DELETE is reused across calls, so acquire and release must bracket each use, as
     * deleteByLanguageAndCategory does.
     */
    private val __preparedStmtOfDeleteByLanguageAndCategory: SharedSQLiteStatement
    init {
        this.__insertAdapterOfPreferenceEntity = object : EntityInsertionAdapter<PreferenceEntity>(__db)
                {
            override fun createQuery(): String {
                // OR REPLACE: a row that clashes with an existing key replaces the old row instead
                // of failing with a constraint error.
                return "INSERT OR REPLACE INTO `translations` (`id`,`key`,`value`,`category_type`,`languageId`) VALUES (?,?,?,?,?)"
            }

            override fun bind(stmt: SupportSQLiteStatement, value: PreferenceEntity) {
                // Placeholders are 1-based and follow the column list above: id 1, key 2, value 3,
                // category_type 4, languageId 5. A null field is written as SQL NULL.
                if (value.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, value.id)
                }
                if (value.key == null) {
                    stmt.bindNull(2)
                } else {
                    stmt.bindString(2, value.key)
                }
                if (value.value == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindString(3, value.value)
                }
                if (value.categoryType == null) {
                    stmt.bindNull(4)
                } else {
                    stmt.bindString(4, value.categoryType)
                }
                if (value.languageId == null) {
                    stmt.bindNull(5)
                } else {
                    stmt.bindString(5, value.languageId)
                }
            }
        }
        object :
                EntityDeletionOrUpdateAdapter<PreferenceEntity>(__db) {
            override fun createQuery(): String {
                return "DELETE FROM `translations` WHERE `id` = ?"
            }

            override protected fun bind(statement: SupportSQLiteStatement, value: PreferenceEntity) {
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.id)
                }
            }
        }
        object :
                EntityDeletionOrUpdateAdapter<PreferenceEntity>(__db) {
            override fun createQuery(): String {
                return "UPDATE OR REPLACE `translations` SET `id` = ?,`key` = ?,`value` = ?,`category_type` = ?,`languageId` = ? WHERE `id` = ?"
            }

            override protected fun bind(statement: SupportSQLiteStatement, value: PreferenceEntity) {
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.id)
                }
                if (value.key == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.key)
                }
                if (value.value == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.value)
                }
                if (value.categoryType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.categoryType)
                }
                if (value.languageId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, value.languageId)
                }
                if (value.id == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, value.id)
                }
            }
        }
        this.__preparedStmtOfDeleteByLanguageAndCategory = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                // Index 1 takes the category pattern and index 2 the language pattern, the order
                // deleteByLanguageAndCategory binds them in.
                val _query: String = "DELETE FROM translations WHERE translations.category_type LIKE ? AND languageId like ?"
                return _query
            }
        }
    }

    public override fun insertAll(prefs: List<PreferenceEntity>) {
        // Room throws here if this blocking call runs inside a coroutine-based Room transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The whole list is written inside one transaction, so a failure on any entity rolls
            // back those already written. An empty list commits nothing.
            __insertAdapterOfPreferenceEntity.insert(prefs)
            __db.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, otherwise it rolls
            // back. When nested in replaceForQuestion, the real commit waits for the outer
            // transaction.
            __db.endTransaction()
        }
    }

    public override fun findForQuestion(categoryType: String?, language: String?): List<PreferenceEntity> {
        // LIKE treats % and _ in the arguments as wildcards and, in SQLite, ignores ASCII case, so
        // "en" also matches "EN". A null argument makes LIKE yield NULL, so no rows match.
        val _sql: String = "SELECT * FROM translations WHERE category_type LIKE ? AND languageId like ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (categoryType == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, categoryType)
        }
        if (language == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, language)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "key")
            val _cursorIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "value")
            val _cursorIndexOfCategoryType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type")
            val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            // Presized to the row count; no matches gives an empty list, never null.
            val _result: MutableList<PreferenceEntity> = ArrayList<PreferenceEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PreferenceEntity
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpKey: String?
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey)
                }
                val _tmpValue: String?
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue)
                }
                val _tmpCategoryType: String?
                if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                    _tmpCategoryType = null
                } else {
                    _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType)
                }
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                // Every column is asserted non-null here, so a NULL in any of them throws
                // NullPointerException mid-read; the finally block still closes the cursor.
                _item = PreferenceEntity(_tmpId!!, _tmpKey!!, _tmpValue!!, _tmpCategoryType!!, _tmpLanguageId!!)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Returns the query object to Room's pool; it must not be used after this.
            _statement.release()
        }
    }

    public override fun deleteByLanguageAndCategory(language: String?, category: String?) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguageAndCategory.acquire()
        if (category == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, category)
        }
        if (language == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindString(2, language)
        }
        // This transaction nests inside replaceForQuestion's when called from there.
        __db.beginTransaction()
        try {
            // The deleted-row count is discarded; deleting zero rows is not an error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Released even if the delete threw, so the shared statement is free for the next
            // caller.
            __preparedStmtOfDeleteByLanguageAndCategory.release(_stmt)
        }
    }

    public override fun replaceForQuestion(languageId: String, categoryType: String,
            entities: List<PreferenceEntity>) {
        // Both inner calls open transactions nested in this one. If insertAll throws, the delete
        // is rolled back too and the old rows remain.
        __db.beginTransaction()
        try {
            deleteByLanguageAndCategory(languageId, categoryType)
            insertAll(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
