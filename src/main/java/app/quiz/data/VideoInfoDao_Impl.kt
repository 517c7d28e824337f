/*
 * Stores and looks up video info rows in the `videosInfo` table through a RoomDatabase. An
 * insertion adapter writes lists, a pooled query finds one row by code name and language, and a
 * shared DELETE statement removes rows by language. insertAllForLanguage wraps the default body of
 * VideoInfoDao in a transaction. Every write commits only when setTransactionSuccessful is
 * reached, and otherwise it rolls back in endTransaction. Bound positions and cursor reads must
 * follow the column order used in the SQL: dbId, id, codeName, languageId, amgEntryId, title.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.VideoInfoEntity

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "DEPRECATION"
)
/**
 * All statements and queries run against the one RoomDatabase supplied here.
 */
internal class VideoInfoDao_Impl(
    val __db: RoomDatabase
) : VideoInfoDao {
    /**
     * Created once in init and reused by each insertAll call for every entity in the list.
     */
    private val __insertionAdapterOfVideoInfoEntity: EntityInsertionAdapter<VideoInfoEntity>

    /**
     * The shared statement kept for deleteByLanguage. Its single placeholder is rebound on each
     * call.
     */
    private val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfVideoInfoEntity = object : EntityInsertionAdapter<VideoInfoEntity>(__db) {
            // With OR REPLACE, an entity that clashes on a unique or primary key overwrites the
            // stored row instead of aborting the whole list.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `videosInfo` (`dbId`,`id`,`codeName`,`languageId`,`amgEntryId`,`title`) VALUES (?,?,?,?,?,?)"

            // Binds six 1-based placeholders in the INSERT column order. Each null string field
            // becomes SQL NULL.
            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoInfoEntity) {
                if (entity.dbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.dbId)
                }
                if (entity.id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.id)
                }
                if (entity.codeName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.codeName)
                }
                if (entity.languageId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.languageId)
                }
                if (entity.amgEntryId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.amgEntryId)
                }
                if (entity.title == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.title)
                }
            }
        }
        // The delete and update adapters and the clear-all statement are built but never kept.
        object : EntityDeletionOrUpdateAdapter<VideoInfoEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `videosInfo` WHERE `dbId` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoInfoEntity) {
                if (entity.dbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.dbId)
                }
            }
        }
        object : EntityDeletionOrUpdateAdapter<VideoInfoEntity>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `videosInfo` SET `dbId` = ?,`id` = ?,`codeName` = ?,`languageId` = ?,`amgEntryId` = ?,`title` = ? WHERE `dbId` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoInfoEntity) {
                if (entity.dbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.dbId)
                }
                if (entity.id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.id)
                }
                if (entity.codeName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.codeName)
                }
                if (entity.languageId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.languageId)
                }
                if (entity.amgEntryId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.amgEntryId)
                }
                if (entity.title == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.title)
                }
                if (entity.dbId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.dbId)
                }
            }
        }
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM videosInfo"
        }
        // Shared by every deleteByLanguage call. The acquire and release there must stay paired.
        this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
            // LIKE compares without regard to ASCII case, so deleting "en" also removes rows
            // stored as "EN". The pattern "en%" would also remove "en-GB".
            public override fun createQuery(): String = "DELETE FROM videosInfo WHERE videosInfo.languageId LIKE ?"
        }
    }

    /**
     * The list goes in as one transaction. An exception on any row leaves the table as it was
     * before the call.
     */
    public override fun insertAll(list: List<VideoInfoEntity>): Unit {
        // Fails fast when called from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            __insertionAdapterOfVideoInfoEntity.insert(list)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Returns the first matching row, or null. Both arguments are LIKE patterns, so codeName
     * "intro" with languageId "EN" matches a row stored as "Intro" and "en".
     */
    public override fun findByCodeAndLanguage(codeName: String, languageId: String): VideoInfoEntity? {
        val _sql: String = "SELECT * FROM videosInfo WHERE videosInfo.codeName LIKE ? AND videosInfo.languageId LIKE ?"
        // A pooled query with room for two arguments, handed back in the finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (codeName == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, codeName)
        }
        // The second placeholder belongs to languageId, matching the order of the two LIKE
        // clauses.
        _argIndex = 2
        if (languageId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, languageId)
        }
        this.__db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Indexes are resolved by column name. A missing column throws before any row is read.
            val _cursorIndexOfDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
            val _cursorIndexOfLanguageId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            val _cursorIndexOfAmgEntryId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "amgEntryId")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _result: VideoInfoEntity?
            if (_cursor.moveToFirst()) {
                val _tmpDbId: String?
                if (_cursor.isNull(_cursorIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    _tmpDbId = _cursor.getString(_cursorIndexOfDbId)
                }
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
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                val _tmpAmgEntryId: String?
                if (_cursor.isNull(_cursorIndexOfAmgEntryId)) {
                    _tmpAmgEntryId = null
                } else {
                    _tmpAmgEntryId = _cursor.getString(_cursorIndexOfAmgEntryId)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                // All six columns are asserted non-null. A matching row with any NULL column
                // throws NullPointerException instead of being returned.
                _result = VideoInfoEntity(_tmpDbId!!,_tmpId!!,_tmpCodeName!!,_tmpLanguageId!!,_tmpAmgEntryId!!,_tmpTitle!!)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs whether the method returns or throws. It closes the cursor, then returns the
            // query to its pool.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs the default body of VideoInfoDao, with defaultLanguageCode, inside one transaction. Its
     * writes are committed or rolled back together.
     */
    public override fun insertAllForLanguage(entities: MutableList<VideoInfoEntity>, defaultLanguageCode: String): Unit {
        this.__db.beginTransaction()
        try {
            super<VideoInfoDao>.insertAllForLanguage(entities, defaultLanguageCode)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Deletes every row whose languageId matches the pattern. A null languageId binds SQL NULL,
     * and "languageId LIKE NULL" is never true, so nothing is deleted.
     */
    public override fun deleteByLanguage(languageId: String?): Unit {
        this.__db.assertNotSuspendingTransaction()
        // Takes the shared statement, which is bound before the transaction begins. It is released
        // only after endTransaction, on both success and failure.
        val _stmt: SupportSQLiteStatement = this.__preparedStmtOfDeleteByLanguage.acquire()
        var _argIndex: Int = 1
        if (languageId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, languageId)
        }
        this.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
            this.__preparedStmtOfDeleteByLanguage.release(_stmt)
        }
    }
}
