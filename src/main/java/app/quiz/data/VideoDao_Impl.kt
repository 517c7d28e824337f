/*
 * Stores video thumbnail rows in the `videos` table through a RoomDatabase. An insertion adapter
 * writes whole lists, a pooled query reads one row back by key, and a shared DELETE statement
 * clears the table. Each write runs between beginTransaction and endTransaction. It reaches
 * setTransactionSuccessful only when no exception escapes, so a failure part way rolls back the
 * whole batch. Compiled statements are acquired before use and released in finally blocks, so they
 * go back to their pools on every path. The placeholder positions in bind and the cursor reads
 * must stay in step with the column lists in the SQL strings.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.VideoThumbnailEntity

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
    "DEPRECATION"
)
/**
 * Every method uses the single RoomDatabase passed in. The adapter and statement built in init are
 * tied to it and reuse their compiled SQL across calls.
 */
internal class VideoDao_Impl(
    val __db: RoomDatabase
) : VideoDao {
    /**
     * Built once in init. Each insert call binds every entity of the list in turn to the same
     * INSERT OR REPLACE statement.
     */
    private val __insertionAdapterOfVideoThumbnailEntity: EntityInsertionAdapter<VideoThumbnailEntity>

    /**
     * Holds the table-wide DELETE used by deleteAll. Acquire and release must stay paired so the
     * statement can be handed out again.
     */
    private val __preparedStmtOfClearAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfVideoThumbnailEntity = object : EntityInsertionAdapter<VideoThumbnailEntity>(__db) {
            // OR REPLACE makes an entity that clashes with a stored row on a unique or primary key
            // overwrite that row. Without it, the clash would abort the batch.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `videos` (`id`,`section_id`,`entry_id`,`thumbnail_url`,`title`,`duration_seconds`,`area_in_course`) VALUES (?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the INSERT column order: 1 id, 2 section_id, 3
            // entry_id, 4 thumbnail_url, 5 title, 6 duration_seconds, 7 area_in_course. Each
            // nullable string field is bound as SQL NULL rather than as text.
            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoThumbnailEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                if (entity.sectionId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.sectionId)
                }
                if (entity.entryId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.entryId)
                }
                if (entity.thumbnailUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.thumbnailUrl)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                // The index field is stored as a long in duration_seconds. It has no null branch
                // because the field is read as a non-null number.
                statement.bindLong(6, entity.index.toLong())
                // caption goes into area_in_course. It is the only column that findByKey also
                // reads back as nullable.
                if (entity.caption == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.caption)
                }
            }
        }
        // The delete and update adapters are built but never kept.
        object : EntityDeletionOrUpdateAdapter<VideoThumbnailEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `videos` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoThumbnailEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
            }
        }
        object : EntityDeletionOrUpdateAdapter<VideoThumbnailEntity>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `videos` SET `id` = ?,`section_id` = ?,`entry_id` = ?,`thumbnail_url` = ?,`title` = ?,`duration_seconds` = ?,`area_in_course` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: VideoThumbnailEntity) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                if (entity.sectionId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.sectionId)
                }
                if (entity.entryId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.entryId)
                }
                if (entity.thumbnailUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.thumbnailUrl)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                statement.bindLong(6, entity.index.toLong())
                if (entity.caption == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.caption)
                }
                if (entity.id == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.id)
                }
            }
        }
        // Compiled once per instance and shared by every deleteAll call.
        this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM videos"
        }
    }

    /**
     * The whole list is written in one transaction. If any row fails, endTransaction runs without
     * setTransactionSuccessful and none of the list is kept. An empty list commits an empty
     * transaction.
     */
    public override fun insertAll(list: List<VideoThumbnailEntity>): Unit {
        // Fails fast when called from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            __insertionAdapterOfVideoThumbnailEntity.insert(list)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Runs the default body that VideoDao provides inside one transaction. Every write it makes is
     * committed together, or rolled back together if an exception escapes.
     */
    public override fun insertRecords(entities: MutableList<VideoThumbnailEntity>): Unit {
        this.__db.beginTransaction()
        try {
            super<VideoDao>.insertRecords(entities)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Returns the first row whose id matches key, or null when none does. SQLite LIKE ignores
     * ASCII case and treats % and _ as wildcards. So key "ab%" matches both "AB1" and "abc", and
     * only one of them is returned.
     */
    public override fun findByKey(key: String): VideoThumbnailEntity? {
        val _sql: String = "SELECT * FROM videos WHERE id LIKE ? LIMIT 1"
        // Borrows a pooled query sized for one argument. It is handed back by release in the
        // finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (key == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, key)
        }
        this.__db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Column positions are looked up by name, so the order of SELECT * does not matter. A
            // missing column throws before any row is read.
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfSectionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id")
            val _cursorIndexOfEntryId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id")
            val _cursorIndexOfThumbnailUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            // duration_seconds feeds the index field and area_in_course feeds caption, the same
            // mapping the insert uses.
            val _cursorIndexOfIndex: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds")
            val _cursorIndexOfCaption: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "area_in_course")
            val _result: VideoThumbnailEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpSectionId: String?
                if (_cursor.isNull(_cursorIndexOfSectionId)) {
                    _tmpSectionId = null
                } else {
                    _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId)
                }
                val _tmpEntryId: String?
                if (_cursor.isNull(_cursorIndexOfEntryId)) {
                    _tmpEntryId = null
                } else {
                    _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId)
                }
                val _tmpThumbnailUrl: String?
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpIndex: Int
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
                val _tmpCaption: String?
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption)
                }
                // Every column except area_in_course is asserted non-null. A row with NULL in id,
                // section_id, entry_id, thumbnail_url or title throws NullPointerException instead
                // of being returned.
                _result = VideoThumbnailEntity(_tmpId!!,_tmpSectionId!!,_tmpEntryId!!,_tmpThumbnailUrl!!,_tmpTitle!!,_tmpIndex,_tmpCaption)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on both the return and the exception paths. It closes the cursor and then
            // returns the query to its pool.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Removes every row of videos in one transaction. On an empty table nothing is deleted, but
     * the transaction still commits.
     */
    public override fun deleteAll(): Unit {
        this.__db.assertNotSuspendingTransaction()
        // Takes the shared compiled statement. It is released only after the transaction ends, so
        // it is not handed out again while still in use.
        val _stmt: SupportSQLiteStatement = this.__preparedStmtOfClearAll.acquire()
        this.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
            this.__preparedStmtOfClearAll.release(_stmt)
        }
    }
}
