/*
 * Room data access for the videoSections table, where each row is a LabelEntity whose count lives
 * in the type column, plus a one-to-many read of rows from videos keyed by section_id. Writes go
 * through an INSERT OR REPLACE adapter and a shared DELETE of all sections; replaceAll runs both
 * in one transaction. findByName and findRecent follow the same steps inside a transaction. They
 * collect the matching section ids into an ArrayMap of empty lists, have loadVideosBySection fill
 * those lists, then rewind the cursor and build SectionWithVideos objects that share those lists.
 */
package app.quiz.data

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.LabelEntity
import app.database.entity.VideoThumbnailEntity
import app.model2.SectionWithVideos

class VideoSectionDaoImpl(private val __db: RoomDatabase) : PageDao {
    /**
     * Reused for every insertAll call; binds id, name and count into id, name and type.
     */
    private val __insertAdapterOfLabelEntity: EntityInsertionAdapter<LabelEntity>

    /**
     * Shared compiled DELETE for deleteAll; acquire and release bracket each use.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.__insertAdapterOfLabelEntity = object : EntityInsertionAdapter<LabelEntity>(__db) {
            override fun createQuery(): String {
                // Conflicting rows are replaced, so re-inserting a section with an existing key
                // overwrites its name and type instead of failing.
                return "INSERT OR REPLACE INTO `videoSections` (`id`,`name`,`type`) VALUES (?,?,?)"
            }

            override fun bind(stmt: SupportSQLiteStatement, value: LabelEntity) {
                if (value.id == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, value.id)
                }
                if (value.name == null) {
                    stmt.bindNull(2)
                } else {
                    stmt.bindString(2, value.name)
                }
                // count is an Int widened to Long because integers are bound as Long. It is stored
                // in the type column, the one findRecent filters on.
                stmt.bindLong(3, value.count.toLong())
            }
        }
        object : EntityDeletionOrUpdateAdapter<LabelEntity>(__db) {
            override fun createQuery(): String {
                return "DELETE FROM `videoSections` WHERE `id` = ?"
            }

            override protected fun bind(statement: SupportSQLiteStatement, value: LabelEntity) {
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.id)
                }
            }
        }
        object : EntityDeletionOrUpdateAdapter<LabelEntity>(__db) {
            override fun createQuery(): String {
                return "UPDATE OR REPLACE `videoSections` SET `id` = ?,`name` = ?,`type` = ? WHERE `id` = ?"
            }

            override protected fun bind(statement: SupportSQLiteStatement, value: LabelEntity) {
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.id)
                }
                if (value.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.name)
                }
                statement.bindLong(3, value.count.toLong())
                if (value.id == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.id)
                }
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                // Removes every section row; this statement leaves the videos table untouched.
                val _query: String = "DELETE FROM videoSections"
                return _query
            }
        }
    }

    public override fun insertAll(labels: List<LabelEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertAdapterOfLabelEntity.insert(labels)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun replaceAll(entities: List<LabelEntity>) {
        __db.beginTransaction()
        try {
            // deleteAll and insertAll each open a transaction nested in this one, so the table is
            // emptied and refilled as one unit. If an insert throws, the delete is rolled back and
            // the old sections remain.
            deleteAll()
            insertAll(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun findByName(language: String?): SectionWithVideos? {
        // The argument is matched against id with LIKE, so % and _ act as wildcards and several
        // sections can match.
        val _sql: String = "SELECT * FROM videoSections where id like ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (language == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, language)
        }
        __db.assertNotSuspendingTransaction()
        // Section rows and their videos are read in one transaction, so both queries see the same
        // database state.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
            try {
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                // Keys are section ids. Each value starts empty, is filled in place by
                // loadVideosBySection, then handed straight to SectionWithVideos.
                val _collectionVideoEntity: ArrayMap<String?, ArrayList<VideoThumbnailEntity>> = ArrayMap<String?, ArrayList<VideoThumbnailEntity>>()
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                    // Rows with the same id share one list instead of replacing it.
                    if (_collectionVideoEntity.get(_tmpKey) == null) {
                        _collectionVideoEntity.put(_tmpKey, ArrayList<VideoThumbnailEntity>())
                    }
                }
                // Rewinds to before the first row so the rows can be read again after the videos
                // are loaded.
                _cursor.moveToPosition(-1)
                loadVideosBySection(_collectionVideoEntity)
                val _result: SectionWithVideos?
                if (_cursor.moveToFirst()) {
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpCount: Int
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount)
                    val _tmpLabel: LabelEntity
                    // id and name must be non-null or the !! throws. The finally blocks then close
                    // the cursor and end the transaction without marking it successful.
                    _tmpLabel = LabelEntity(_tmpId!!, _tmpName!!, _tmpCount)
                    val _tmpVideosCollection: ArrayList<VideoThumbnailEntity>?
                    val _tmpKey_1: String?
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
                    _tmpVideosCollection = _collectionVideoEntity.get(_tmpKey_1)
                    val _tmpVideos: ArrayList<VideoThumbnailEntity>
                    // Falling back to a new empty list keeps the videos list non-null even if the
                    // key is missing from the map.
                    if (_tmpVideosCollection != null) {
                        _tmpVideos = _tmpVideosCollection
                    } else {
                        _tmpVideos = ArrayList<VideoThumbnailEntity>()
                    }
                    _result = SectionWithVideos(_tmpLabel, _tmpVideos)
                } else {
                    _result = null
                }
                // Marks the read transaction successful; the outer finally then ends it. Nothing
                // is written.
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

    public override fun findRecent(type: Int): List<SectionWithVideos> {
        // LIKE compares the bound integer as text; with no wildcards, type 2 matches rows whose
        // type is 2 but not 12.
        val _sql: String = "SELECT * FROM videoSections where type like ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, type.toLong())
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
            try {
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                val _collectionVideoEntity: ArrayMap<String?, ArrayList<VideoThumbnailEntity>> = ArrayMap<String?, ArrayList<VideoThumbnailEntity>>()
                while (_cursor.moveToNext()) {
                    val _tmpKey: String?
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                    if (_collectionVideoEntity.get(_tmpKey) == null) {
                        _collectionVideoEntity.put(_tmpKey, ArrayList<VideoThumbnailEntity>())
                    }
                }
                // Rewind so the second loop starts again at the first row.
                _cursor.moveToPosition(-1)
                loadVideosBySection(_collectionVideoEntity)
                val _result: MutableList<SectionWithVideos>
                // One SectionWithVideos per matching row, in cursor order; no matches gives an
                // empty list.
                _result = ArrayList<SectionWithVideos>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: SectionWithVideos
                    val _tmpLabel: LabelEntity
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpCount: Int
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount)
                    _tmpLabel = LabelEntity(_tmpId!!, _tmpName!!, _tmpCount)
                    val _tmpVideosCollection: ArrayList<VideoThumbnailEntity>?
                    val _tmpKey_1: String?
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
                    _tmpVideosCollection = _collectionVideoEntity.get(_tmpKey_1)
                    val _tmpVideos: ArrayList<VideoThumbnailEntity>
                    if (_tmpVideosCollection != null) {
                        _tmpVideos = _tmpVideosCollection
                    } else {
                        _tmpVideos = ArrayList<VideoThumbnailEntity>()
                    }
                    // Rows with the same id receive the same list object.
                    _item = SectionWithVideos(_tmpLabel, _tmpVideos)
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

    public override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    // Fills each section's list with its videos, querying in batches of at most MAX_BIND_PARAMETER_CNT ids.
    fun loadVideosBySection(_map: ArrayMap<String?, ArrayList<VideoThumbnailEntity>>) {
        // With no keys there is nothing to look up, so no query runs.
        if (_map.isEmpty()) {
            return
        }
        // Splits large maps so no single query binds more placeholders than the limit. Example
        // with a limit of 999: 2,500 sections run as batches of 999, 999 and 502.
        if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            val _tmpInnerMap: ArrayMap<String?, ArrayList<VideoThumbnailEntity>>
            _tmpInnerMap = ArrayMap<String?, ArrayList<VideoThumbnailEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT)
            var _tmpIndex: Int = 0
            val _mapIndexSize: Int = _map.size
            var _mapIndex: Int = 0
            while (_mapIndex < _mapIndexSize) {
                // The inner map holds the same list objects as _map, so videos added by the
                // recursive call land in the caller's lists. clear() then drops only the
                // references.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadVideosBySection(_tmpInnerMap)
                    _tmpInnerMap.clear()
                    _tmpIndex = 0
                }
            }
            // Flushes the last partial batch. When the size is an exact multiple of the limit,
            // _tmpIndex is 0 and no empty query runs.
            if (_tmpIndex > 0) {
                loadVideosBySection(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append("SELECT `id`,`section_id`,`entry_id`,`thumbnail_url`,`title`,`duration_seconds`,`area_in_course` FROM `videos` WHERE `section_id` IN (")
        val _inputSize: Int = _map.size
        // Appends one ? per key, comma-separated; three keys give IN (?,?,?) and an _argCount of
        // 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        var _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Keys are bound in the map's iteration order, one per placeholder starting at index 1.
        for (_item in _map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        val _cursor: Cursor = DBUtil.query(__db, _stmt, false, null)
        try {
            // Without a section_id column there is nothing to group by, so the method returns and
            // leaves the lists untouched.
            val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "section_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed indices follow the explicit column list in the SELECT above, in the same
            // order.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfSectionId: Int = 1
            val _cursorIndexOfEntryId: Int = 2
            val _cursorIndexOfThumbnailUrl: Int = 3
            val _cursorIndexOfTitle: Int = 4
            val _cursorIndexOfDurationSeconds: Int = 5
            val _cursorIndexOfAreaInCourse: Int = 6
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                _tmpKey = _cursor.getString(_itemKeyIndex)
                // Each video is appended to its section's list in the order rows come back, which
                // SQL does not fix without ORDER BY. A row whose section_id is not a key is
                // skipped.
                val _tmpRelation: ArrayList<VideoThumbnailEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: VideoThumbnailEntity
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
                    val _tmpDurationSeconds: Int
                    _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds)
                    val _tmpAreaInCourse: String?
                    if (_cursor.isNull(_cursorIndexOfAreaInCourse)) {
                        _tmpAreaInCourse = null
                    } else {
                        _tmpAreaInCourse = _cursor.getString(_cursorIndexOfAreaInCourse)
                    }
                    // Every field except area_in_course is asserted non-null, so a NULL in any of
                    // them throws; the finally block still closes the cursor.
                    _item_1 = VideoThumbnailEntity(_tmpId!!, _tmpSectionId!!, _tmpEntryId!!, _tmpThumbnailUrl!!,
                            _tmpTitle!!, _tmpDurationSeconds, _tmpAreaInCourse)
                    _tmpRelation.add(_item_1)
                }
            }
        }
        finally
        {
            // Closes the cursor even when a row fails to map.
            _cursor.close()
        }
    }
}
