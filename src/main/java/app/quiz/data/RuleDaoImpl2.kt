/*
 * Moves RuleEntity objects between Kotlin and the rules table of a Room database, one column per
 * property, 24 in all. Writes go through adapters and a shared statement built once in init, each
 * pairing an SQL string with a bind routine that fills its placeholders in column order. Reads
 * borrow a pooled query, bind the filters, walk a cursor and rebuild entities from it. Enum
 * properties are stored as constant names and list properties as strings from one shared
 * Converters, which the reads parse back. Every filter is compared with SQLite LIKE, so callers
 * pass patterns rather than exact keys.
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
import app.database.entity.RuleEntity
import app.model.Edition
import app.model.RuleType

/**
 * Serves LocalizedTextDao over the RoomDatabase passed in, and every adapter, statement and query
 * here runs against that same __db. All methods but the two-argument insertAll call Room's
 * assertNotSuspendingTransaction check before touching the database. Read methods keep no state
 * between calls: each acquires its own query object and cursor and frees both before returning or
 * throwing.
 */
@Suppress("unchecked_cast")
public class RuleDaoImpl2(
    private val __db: RoomDatabase
) : LocalizedTextDao {
    /**
     * Holds the INSERT OR REPLACE statement and its bind routine for RuleEntity;
     * insertAll(entities) hands it the whole list, and the adapter reuses one compiled statement
     * for every element.
     */
    private val __insertionAdapterOfRuleEntity: EntityInsertionAdapter<RuleEntity>

    /**
     * Pairs a DELETE keyed on dbId with a bind routine that reads only dbId, so the other 23
     * properties of the entity passed in have no effect on which row goes.
     */
    private val __deletionAdapterOfRuleEntity: EntityDeletionOrUpdateAdapter<RuleEntity>

    /**
     * Pairs an UPDATE keyed on dbId with a bind routine that writes all 24 columns; the target row
     * is chosen by the entity's dbId alone.
     */
    private val __updateAdapterOfRuleEntity: EntityDeletionOrUpdateAdapter<RuleEntity>

    /**
     * Compiled DELETE by language pattern for deleteByLanguage; each acquire must be matched by a
     * release, or later acquires compile a fresh statement instead of reusing this one.
     */
    private val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

    /**
     * Shared by every bind and read in this class: list properties go out through
     * serializeStringList and come back through parseStringList, and the Edition and RuleType
     * readers live here too, so each write and read pair must agree for an entity to survive a
     * round trip unchanged.
     */
    private val __converters: Converters = Converters()
    /**
     * No SQL runs and no statement is compiled here; each adapter and the shared statement compile
     * their createQuery string only when a method first acquires them, so constructing the DAO
     * does not touch the database.
     */
    init {
        this.__insertionAdapterOfRuleEntity = object : EntityInsertionAdapter<RuleEntity>(__db) {
            // OR REPLACE resolves a clash on any unique or primary-key constraint of rules by
            // deleting the existing row and inserting this one, so writing a rule whose key
            // already exists leaves one row holding the newer values instead of throwing. The 24
            // placeholders follow the column list, which bind below must match position by
            // position.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `rules` (`dbId`,`id`,`codeName`,`parentCodeName`,`title`,`number`,`order`,`description`,`proposedStatement`,`edition`,`languageId`,`subRuleIds`,`ruleType`,`nextId`,`previousId`,`previousInterpretation`,`nextInterpretation`,`interpretationIds`,`generalInterpretationIds`,`containsInterpretation`,`nextCommittee`,`previousCommittee`,`dynamicContent`,`diagrams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills placeholders 1 to 24 for one entity; the adapter calls it again for each
            // element of a list, and since all 24 positions are bound every time, no value carries
            // over from one entity to the next.
            protected override fun bind(statement: SupportSQLiteStatement, entity: RuleEntity) {
                // Each nullable text property follows this pattern: null becomes SQL NULL,
                // anything else is bound as text. A NULL written for dbId or any text column is
                // accepted by the insert, but the read methods below refuse such a row at !! when
                // loading it.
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
                if (entity.parentCodeName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.parentCodeName)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                if (entity.number == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.number)
                }
                // order has no null branch: the Float is widened to Double, which is exact for
                // every Float, so 2.5f is stored as 2.5 and getFloat later returns 2.5f unchanged.
                statement.bindDouble(7, entity.order.toDouble())
                if (entity.description == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.description)
                }
                if (entity.proposedStatement == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.proposedStatement)
                }
                // Edition is stored by its constant name, not its ordinal, so the text that
                // editionFilter in getAllByKeysAndLanguage compares against is that name, and
                // renaming a constant changes what newly written rows contain.
                val _tmp: String? = entity.edition.name
                if (_tmp == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp)
                }
                if (entity.languageId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.languageId)
                }
                // The sub-rule id list becomes a single string through the shared converter; if
                // serializeStringList returns null the column gets NULL, and a later read then
                // needs parseStringList to give a non-null list to pass the !! when the entity is
                // rebuilt.
                val _tmp_1: String? = __converters.serializeStringList(entity.subRuleIds)
                if (_tmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_1)
                }
                // ruleType is also stored by constant name; getAllByKeys and
                // getAllByKeysAndLanguage match their ruleTypeFilter against this text, so a
                // filter of % matches every type.
                val _tmp_2: String? = entity.ruleType.name
                if (_tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_2)
                }
                if (entity.nextId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, entity.nextId)
                }
                if (entity.previousId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, entity.previousId)
                }
                // Positions 16 to 19 and 21 to 24 repeat the list path used for position 12, each
                // list in its own column, so changing the converter's format changes all nine list
                // columns at once.
                val _tmp_3: String? = __converters.serializeStringList(entity.previousInterpretation)
                if (_tmp_3 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp_3)
                }
                val _tmp_4: String? = __converters.serializeStringList(entity.nextInterpretation)
                if (_tmp_4 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_4)
                }
                val _tmp_5: String? = __converters.serializeStringList(entity.interpretationIds)
                if (_tmp_5 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_5)
                }
                val _tmp_6: String? =
                    __converters.serializeStringList(entity.generalInterpretationIds)
                if (_tmp_6 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_6)
                }
                // SQLite has no boolean type, so containsInterpretation is written as 1 or 0; the
                // read methods turn any nonzero integer back into true.
                val _tmp_7: Int = if (entity.containsInterpretation) 1 else 0
                statement.bindLong(20, _tmp_7.toLong())
                val _tmp_8: String? = __converters.serializeStringList(entity.nextCommittee)
                if (_tmp_8 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp_8)
                }
                val _tmp_9: String? = __converters.serializeStringList(entity.previousCommittee)
                if (_tmp_9 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp_9)
                }
                val _tmp_10: String? = __converters.serializeStringList(entity.dynamicContent)
                if (_tmp_10 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmp_10)
                }
                // diagrams is the last column, position 24, matching the final placeholder of the
                // INSERT; adding a column means extending both the SQL list and this sequence.
                val _tmp_11: String? = __converters.serializeStringList(entity.diagrams)
                if (_tmp_11 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmp_11)
                }
            }
        }
        // Deletes the row whose dbId equals the entity's; with a null dbId the bound NULL makes
        // dbId = NULL unknown rather than true, so nothing is deleted.
        this.__deletionAdapterOfRuleEntity = object : EntityDeletionOrUpdateAdapter<RuleEntity>(__db)
                {
            protected override fun createQuery(): String =
                "DELETE FROM `rules` WHERE `dbId` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: RuleEntity) {
                if (entity.dbId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.dbId)
                }
            }
        }
        this.__updateAdapterOfRuleEntity = object : EntityDeletionOrUpdateAdapter<RuleEntity>(__db)
                {
            // 25 placeholders: 1 to 24 set every column in table order and 25 is the dbId in
            // WHERE. OR REPLACE means that if the new values collide with another row's unique or
            // primary key, that other row is removed so the update goes through; when no row
            // matches the WHERE clause the statement changes nothing.
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `rules` SET `dbId` = ?,`id` = ?,`codeName` = ?,`parentCodeName` = ?,`title` = ?,`number` = ?,`order` = ?,`description` = ?,`proposedStatement` = ?,`edition` = ?,`languageId` = ?,`subRuleIds` = ?,`ruleType` = ?,`nextId` = ?,`previousId` = ?,`previousInterpretation` = ?,`nextInterpretation` = ?,`interpretationIds` = ?,`generalInterpretationIds` = ?,`containsInterpretation` = ?,`nextCommittee` = ?,`previousCommittee` = ?,`dynamicContent` = ?,`diagrams` = ? WHERE `dbId` = ?"

            // Binds positions 1 to 24 exactly as the insertion adapter does, then binds dbId once
            // more for the WHERE clause; the two routines must be edited together when a column is
            // added, moved or removed.
            protected override fun bind(statement: SupportSQLiteStatement, entity: RuleEntity) {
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
                if (entity.parentCodeName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.parentCodeName)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title)
                }
                if (entity.number == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.number)
                }
                statement.bindDouble(7, entity.order.toDouble())
                if (entity.description == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.description)
                }
                if (entity.proposedStatement == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.proposedStatement)
                }
                // The update writes edition and ruleType by name just as the insert does, so an
                // updated row is decoded by the same converters as an inserted one.
                val _tmp: String? = entity.edition.name
                if (_tmp == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp)
                }
                if (entity.languageId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.languageId)
                }
                val _tmp_1: String? = __converters.serializeStringList(entity.subRuleIds)
                if (_tmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_1)
                }
                val _tmp_2: String? = entity.ruleType.name
                if (_tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_2)
                }
                if (entity.nextId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, entity.nextId)
                }
                if (entity.previousId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, entity.previousId)
                }
                val _tmp_3: String? = __converters.serializeStringList(entity.previousInterpretation)
                if (_tmp_3 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp_3)
                }
                val _tmp_4: String? = __converters.serializeStringList(entity.nextInterpretation)
                if (_tmp_4 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_4)
                }
                val _tmp_5: String? = __converters.serializeStringList(entity.interpretationIds)
                if (_tmp_5 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_5)
                }
                val _tmp_6: String? =
                    __converters.serializeStringList(entity.generalInterpretationIds)
                if (_tmp_6 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_6)
                }
                val _tmp_7: Int = if (entity.containsInterpretation) 1 else 0
                statement.bindLong(20, _tmp_7.toLong())
                val _tmp_8: String? = __converters.serializeStringList(entity.nextCommittee)
                if (_tmp_8 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp_8)
                }
                val _tmp_9: String? = __converters.serializeStringList(entity.previousCommittee)
                if (_tmp_9 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp_9)
                }
                val _tmp_10: String? = __converters.serializeStringList(entity.dynamicContent)
                if (_tmp_10 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmp_10)
                }
                val _tmp_11: String? = __converters.serializeStringList(entity.diagrams)
                if (_tmp_11 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmp_11)
                }
                // Position 25 repeats dbId, so the row found is the one the entity already names
                // and its key is rewritten to the same value; an entity with dbId r1 updates only
                // the row r1.
                if (entity.dbId == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, entity.dbId)
                }
            }
        }
        // Unlike the entity adapters, this statement filters with LIKE, so the language argument
        // is a pattern: % removes every row whose languageId is not NULL, and a code with no
        // wildcard removes rows whose languageId equals it, ignoring ASCII case.
        this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM rules WHERE rules.languageId LIKE ?"
                return _query
            }
        }
    }

    /**
     * Wraps the inherited insertAll in one transaction: statements it runs through __db on this
     * thread join it, and an exception from it skips setTransactionSuccessful so endTransaction
     * rolls the whole batch back.
     */
    public override fun insertAll(
        entities: List<RuleEntity>,
        defaultLanguageCode: String,
    ): Unit {
        __db.beginTransaction()
        try {
            // Replaces the language's rules with the given ones in one transaction
            super.insertAll(entities, defaultLanguageCode)
            // Reached only if the delegate returned normally; without this mark, endTransaction
            // discards every change made since beginTransaction.
            __db.setTransactionSuccessful()
        } finally {
            // Runs on success and on failure, so the transaction opened above is closed before any
            // exception leaves this method.
            __db.endTransaction()
        }
    }

    /**
     * Stores every entity of the list or none of them: the insert loop runs inside one
     * transaction, so an exception on the fifth of ten entities rolls back the first four. An
     * empty list opens and commits an empty transaction.
     */
    public override fun insertAll(entities: List<RuleEntity>): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The adapter executes its statement once per element in list order, so if two
            // elements share a unique key the later one replaces the earlier and only one row
            // remains.
            __insertionAdapterOfRuleEntity.insert(entities)
            // Marked only after every element was inserted, so the commit covers the whole list.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Deletes rows whose languageId matches the pattern and commits at once; passing null binds
     * NULL, and languageId LIKE NULL is never true, so nothing is deleted.
     */
    public override fun deleteByLanguage(languageCodeFilter: String?): Unit {
        __db.assertNotSuspendingTransaction()
        // Borrows the shared compiled statement; the finally block hands it back with release even
        // when the delete throws, so later calls can reuse it.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguage.acquire()
        var _argIndex: Int = 1
        if (languageCodeFilter == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, languageCodeFilter)
        }
        // Binding happens before the transaction opens; only the execution runs inside it, so the
        // delete commits as one unit.
        __db.beginTransaction()
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded, so callers
            // cannot learn how many rules were removed.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Released after endTransaction, so the statement goes back for reuse only once its
            // transaction is closed.
            __preparedStmtOfDeleteByLanguage.release(_stmt)
        }
    }

    /**
     * Returns every rule whose languageId matches the pattern, in no set order since there is no
     * ORDER BY. LIKE ignores ASCII case and treats % and _ as wildcards: "en" matches en and EN
     * but not en-GB, while "en%" matches all three. A null filter returns an empty list.
     */
    public override fun getAllByLanguage(languageCodeFilter: String?): List<RuleEntity> {
        val _sql: String = "SELECT * FROM rules WHERE rules.languageId LIKE ?"
        // Borrows a pooled query object sized for one argument; the finally block hands it back
        // with release after the cursor is closed, and it must not be used after that.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (languageCodeFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, languageCodeFilter)
        }
        // Checked after binding but before any database access, so a call from the wrong context
        // fails without opening a cursor.
        __db.assertNotSuspendingTransaction()
        // false asks for the cursor as is rather than a copied one, and null passes no
        // cancellation signal, so the query runs to completion; the cursor stays open until the
        // finally block closes it.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Column positions are looked up by name once before the loop, so the order in which
            // SELECT * returns columns does not matter; if any of the 24 names is missing, the
            // lookup throws here before a single row is read.
            val _cursorIndexOfDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
            val _cursorIndexOfParentCodeName: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeName")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfDescription: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfProposedStatement: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "proposedStatement")
            val _cursorIndexOfEdition: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "edition")
            val _cursorIndexOfLanguageId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            val _cursorIndexOfSubRuleIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "subRuleIds")
            val _cursorIndexOfRuleType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType")
            val _cursorIndexOfNextId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "nextId")
            val _cursorIndexOfPreviousId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousId")
            val _cursorIndexOfPreviousInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousInterpretation")
            val _cursorIndexOfNextInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextInterpretation")
            val _cursorIndexOfInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "interpretationIds")
            val _cursorIndexOfGeneralInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "generalInterpretationIds")
            val _cursorIndexOfContainsInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "containsInterpretation")
            val _cursorIndexOfNextCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextCommittee")
            val _cursorIndexOfPreviousCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousCommittee")
            val _cursorIndexOfDynamicContent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicContent")
            val _cursorIndexOfDiagrams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "diagrams")
            // Sized from the cursor's row count so adding never grows the list; with no matching
            // rows the loop never runs and an empty list, not null, is returned.
            val _result: MutableList<RuleEntity> = ArrayList<RuleEntity>(_cursor.getCount())
            // The cursor starts before the first row, so each pass reads exactly one row and the
            // loop ends after the last.
            while (_cursor.moveToNext()) {
                val _item: RuleEntity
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
                val _tmpNumber: String?
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                }
                val _tmpOrder: Float
                // order is read without a NULL check, unlike the text columns, and arrives as the
                // Float the entity holds.
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpProposedStatement: String?
                if (_cursor.isNull(_cursorIndexOfProposedStatement)) {
                    _tmpProposedStatement = null
                } else {
                    _tmpProposedStatement = _cursor.getString(_cursorIndexOfProposedStatement)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEdition)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEdition)
                }
                // edition must not be NULL: !! throws NullPointerException before the converter
                // runs, which aborts the whole read. Otherwise toSortMode turns the stored text
                // into the Edition the entity holds.
                val _tmpEdition: Edition = __converters.toSortMode(_tmp!!)
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfSubRuleIds)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSubRuleIds)
                }
                // parseStringList accepts the nullable text, so a NULL column reaches it instead
                // of failing here; its result is checked only when the entity is built.
                val _tmpSubRuleIds: List<String>? = __converters.parseStringList(_tmp_1)
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfRuleType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRuleType)
                }
                // ruleType follows the same rule as edition: a NULL column throws at !!, otherwise
                // toFilterMode maps the stored text to a RuleType.
                val _tmpRuleType: RuleType = __converters.toFilterMode(_tmp_2!!)
                val _tmpNextId: String?
                if (_cursor.isNull(_cursorIndexOfNextId)) {
                    _tmpNextId = null
                } else {
                    _tmpNextId = _cursor.getString(_cursorIndexOfNextId)
                }
                val _tmpPreviousId: String?
                if (_cursor.isNull(_cursorIndexOfPreviousId)) {
                    _tmpPreviousId = null
                } else {
                    _tmpPreviousId = _cursor.getString(_cursorIndexOfPreviousId)
                }
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfPreviousInterpretation)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPreviousInterpretation)
                }
                val _tmpPreviousInterpretation: List<String>? = __converters.parseStringList(_tmp_3)
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfNextInterpretation)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNextInterpretation)
                }
                val _tmpNextInterpretation: List<String>? = __converters.parseStringList(_tmp_4)
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfInterpretationIds)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfInterpretationIds)
                }
                val _tmpInterpretationIds: List<String>? = __converters.parseStringList(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfGeneralInterpretationIds)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfGeneralInterpretationIds)
                }
                val _tmpGeneralInterpretationIds: List<String>? =
                    __converters.parseStringList(_tmp_6)
                val _tmpContainsInterpretation: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfContainsInterpretation)
                // Any nonzero integer counts as true, so stored 1 gives true and 0 gives false,
                // matching the 1 or 0 that the adapters write.
                _tmpContainsInterpretation = _tmp_7 != 0
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfNextCommittee)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfNextCommittee)
                }
                val _tmpNextCommittee: List<String>? = __converters.parseStringList(_tmp_8)
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfPreviousCommittee)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPreviousCommittee)
                }
                val _tmpPreviousCommittee: List<String>? = __converters.parseStringList(_tmp_9)
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfDynamicContent)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfDynamicContent)
                }
                val _tmpDynamicContent: List<String>? = __converters.parseStringList(_tmp_10)
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfDiagrams)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfDiagrams)
                }
                val _tmpDiagrams: List<String>? = __converters.parseStringList(_tmp_11)
                // Every text and list temporary passes through !!, 20 in all; order,
                // containsInterpretation and the already checked edition and ruleType go in as
                // they are. One NULL among them throws NullPointerException, so a single bad row
                // makes the whole call fail with no partial list, though finally still closes the
                // cursor.
                _item =
                        RuleEntity(_tmpDbId!!,_tmpId!!,_tmpCodeName!!,_tmpParentCodeName!!,_tmpTitle!!,_tmpNumber!!,_tmpOrder,_tmpDescription!!,_tmpProposedStatement!!,_tmpEdition,_tmpLanguageId!!,_tmpSubRuleIds!!,_tmpRuleType,_tmpNextId!!,_tmpPreviousId!!,_tmpPreviousInterpretation!!,_tmpNextInterpretation!!,_tmpInterpretationIds!!,_tmpGeneralInterpretationIds!!,_tmpContainsInterpretation,_tmpNextCommittee!!,_tmpPreviousCommittee!!,_tmpDynamicContent!!,_tmpDiagrams!!)
                _result.add(_item)
            }
            // The return value is fixed before finally runs; closing the cursor afterwards does
            // not affect the list, which holds only entities already built.
            return _result
        } finally {
            // Closed before the query object is released, in this order in every read method here,
            // whether the method returns or throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up one rule by codeName and languageId patterns and returns null when none matches or
     * when either filter is null. Only the first row is read: if wildcards or duplicate codeName
     * values match several rows, SQLite decides which comes first, since there is no ORDER BY or
     * LIMIT, and the rest are ignored.
     */
    public override fun getByKeyAndLanguage(codeNameFilter: String?, languageCodeFilter: String?):
            RuleEntity? {
        val _sql: String =
            "SELECT * FROM rules WHERE rules.codeName LIKE ? AND rules.languageId LIKE ?"
        // Sized for the two placeholders; codeName is bound at position 1 and languageId at
        // position 2, matching their order in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (codeNameFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, codeNameFilter)
        }
        // Moves to the second placeholder; swapping these two bindings would compare the code name
        // against languageId and the language code against codeName.
        _argIndex = 2
        if (languageCodeFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, languageCodeFilter)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
            val _cursorIndexOfParentCodeName: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeName")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfDescription: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfProposedStatement: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "proposedStatement")
            val _cursorIndexOfEdition: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "edition")
            val _cursorIndexOfLanguageId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            val _cursorIndexOfSubRuleIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "subRuleIds")
            val _cursorIndexOfRuleType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType")
            val _cursorIndexOfNextId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "nextId")
            val _cursorIndexOfPreviousId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousId")
            val _cursorIndexOfPreviousInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousInterpretation")
            val _cursorIndexOfNextInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextInterpretation")
            val _cursorIndexOfInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "interpretationIds")
            val _cursorIndexOfGeneralInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "generalInterpretationIds")
            val _cursorIndexOfContainsInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "containsInterpretation")
            val _cursorIndexOfNextCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextCommittee")
            val _cursorIndexOfPreviousCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousCommittee")
            val _cursorIndexOfDynamicContent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicContent")
            val _cursorIndexOfDiagrams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "diagrams")
            // Declared without a value so each branch below must assign it exactly once, either
            // the built entity or null.
            val _result: RuleEntity?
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
                val _tmpNumber: String?
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                }
                val _tmpOrder: Float
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpProposedStatement: String?
                if (_cursor.isNull(_cursorIndexOfProposedStatement)) {
                    _tmpProposedStatement = null
                } else {
                    _tmpProposedStatement = _cursor.getString(_cursorIndexOfProposedStatement)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEdition)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEdition)
                }
                val _tmpEdition: Edition = __converters.toSortMode(_tmp!!)
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfSubRuleIds)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSubRuleIds)
                }
                val _tmpSubRuleIds: List<String>? = __converters.parseStringList(_tmp_1)
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfRuleType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRuleType)
                }
                val _tmpRuleType: RuleType = __converters.toFilterMode(_tmp_2!!)
                val _tmpNextId: String?
                if (_cursor.isNull(_cursorIndexOfNextId)) {
                    _tmpNextId = null
                } else {
                    _tmpNextId = _cursor.getString(_cursorIndexOfNextId)
                }
                val _tmpPreviousId: String?
                if (_cursor.isNull(_cursorIndexOfPreviousId)) {
                    _tmpPreviousId = null
                } else {
                    _tmpPreviousId = _cursor.getString(_cursorIndexOfPreviousId)
                }
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfPreviousInterpretation)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfPreviousInterpretation)
                }
                val _tmpPreviousInterpretation: List<String>? = __converters.parseStringList(_tmp_3)
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfNextInterpretation)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfNextInterpretation)
                }
                val _tmpNextInterpretation: List<String>? = __converters.parseStringList(_tmp_4)
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfInterpretationIds)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfInterpretationIds)
                }
                val _tmpInterpretationIds: List<String>? = __converters.parseStringList(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfGeneralInterpretationIds)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfGeneralInterpretationIds)
                }
                val _tmpGeneralInterpretationIds: List<String>? =
                    __converters.parseStringList(_tmp_6)
                val _tmpContainsInterpretation: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfContainsInterpretation)
                _tmpContainsInterpretation = _tmp_7 != 0
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfNextCommittee)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfNextCommittee)
                }
                val _tmpNextCommittee: List<String>? = __converters.parseStringList(_tmp_8)
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfPreviousCommittee)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPreviousCommittee)
                }
                val _tmpPreviousCommittee: List<String>? = __converters.parseStringList(_tmp_9)
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfDynamicContent)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfDynamicContent)
                }
                val _tmpDynamicContent: List<String>? = __converters.parseStringList(_tmp_10)
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfDiagrams)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfDiagrams)
                }
                val _tmpDiagrams: List<String>? = __converters.parseStringList(_tmp_11)
                // Built with the same !! checks as the list reads; a NULL text or list column
                // throws instead of producing null, so null from this method always means no
                // matching row.
                _result =
                        RuleEntity(_tmpDbId!!,_tmpId!!,_tmpCodeName!!,_tmpParentCodeName!!,_tmpTitle!!,_tmpNumber!!,_tmpOrder,_tmpDescription!!,_tmpProposedStatement!!,_tmpEdition,_tmpLanguageId!!,_tmpSubRuleIds!!,_tmpRuleType,_tmpNextId!!,_tmpPreviousId!!,_tmpPreviousInterpretation!!,_tmpNextInterpretation!!,_tmpInterpretationIds!!,_tmpGeneralInterpretationIds!!,_tmpContainsInterpretation,_tmpNextCommittee!!,_tmpPreviousCommittee!!,_tmpDynamicContent!!,_tmpDiagrams!!)
            } else {
                _result = null
            }
            // The single result is returned before finally closes the cursor and releases the
            // query.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Filters by edition, rule type and language patterns, then keeps rules whose title or
     * description matches searchText. editionFilter and ruleTypeFilter are non-null, while a null
     * languageCodeFilter or searchText empties the result. searchText is used as a pattern as
     * given: "foul" matches only a title or description equal to foul ignoring ASCII case, and a
     * substring search needs "%foul%".
     */
    public override fun getAllByKeysAndLanguage(
        editionFilter: String,
        ruleTypeFilter: String,
        languageCodeFilter: String?,
        searchText: String?,
    ): List<RuleEntity> {
        // The parentheses keep the OR inside the filters: without them AND would bind first, and
        // any row whose description matched would be returned whatever its edition, type or
        // language. ruleType has no rules. prefix but names the same column, since only one table
        // is read.
        val _sql: String =
            "SELECT * FROM rules WHERE rules.edition LIKE ? AND ruleType like ? AND rules.languageId LIKE ? AND (title LIKE ? OR description LIKE ?)"
        // Sized for five arguments; searchText fills two of them, one for title and one for
        // description.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
        var _argIndex: Int = 1
        // editionFilter and ruleTypeFilter are non-null String parameters, so positions 1 and 2
        // need no null branch; % in either matches every stored name.
        _statement.bindString(_argIndex, editionFilter)
        _argIndex = 2
        _statement.bindString(_argIndex, ruleTypeFilter)
        _argIndex = 3
        if (languageCodeFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, languageCodeFilter)
        }
        // Positions 4 and 5 both receive searchText, so a rule matches when the text matches its
        // title, its description or both, and a match on both still yields the row once.
        _argIndex = 4
        if (searchText == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, searchText)
        }
        _argIndex = 5
        if (searchText == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, searchText)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
            val _cursorIndexOfParentCodeName: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeName")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfDescription: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfProposedStatement: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "proposedStatement")
            val _cursorIndexOfEdition: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "edition")
            val _cursorIndexOfLanguageId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            val _cursorIndexOfSubRuleIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "subRuleIds")
            val _cursorIndexOfRuleType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType")
            val _cursorIndexOfNextId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "nextId")
            val _cursorIndexOfPreviousId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousId")
            val _cursorIndexOfPreviousInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousInterpretation")
            val _cursorIndexOfNextInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextInterpretation")
            val _cursorIndexOfInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "interpretationIds")
            val _cursorIndexOfGeneralInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "generalInterpretationIds")
            val _cursorIndexOfContainsInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "containsInterpretation")
            val _cursorIndexOfNextCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextCommittee")
            val _cursorIndexOfPreviousCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousCommittee")
            val _cursorIndexOfDynamicContent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicContent")
            val _cursorIndexOfDiagrams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "diagrams")
            // Same row-by-row rebuild as getAllByLanguage; only the filters bound above differ.
            val _result: MutableList<RuleEntity> = ArrayList<RuleEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: RuleEntity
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
                val _tmpNumber: String?
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                }
                val _tmpOrder: Float
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpProposedStatement: String?
                if (_cursor.isNull(_cursorIndexOfProposedStatement)) {
                    _tmpProposedStatement = null
                } else {
                    _tmpProposedStatement = _cursor.getString(_cursorIndexOfProposedStatement)
                }
                // Temporaries are numbered per method: here _tmp_2 holds edition, while
                // getAllByLanguage uses _tmp and getAllByKeys uses _tmp_1, so matching names do
                // not mean matching columns across methods.
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfEdition)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfEdition)
                }
                val _tmpEdition: Edition = __converters.toSortMode(_tmp_2!!)
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfSubRuleIds)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfSubRuleIds)
                }
                val _tmpSubRuleIds: List<String>? = __converters.parseStringList(_tmp_3)
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfRuleType)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfRuleType)
                }
                val _tmpRuleType: RuleType = __converters.toFilterMode(_tmp_4!!)
                val _tmpNextId: String?
                if (_cursor.isNull(_cursorIndexOfNextId)) {
                    _tmpNextId = null
                } else {
                    _tmpNextId = _cursor.getString(_cursorIndexOfNextId)
                }
                val _tmpPreviousId: String?
                if (_cursor.isNull(_cursorIndexOfPreviousId)) {
                    _tmpPreviousId = null
                } else {
                    _tmpPreviousId = _cursor.getString(_cursorIndexOfPreviousId)
                }
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfPreviousInterpretation)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfPreviousInterpretation)
                }
                val _tmpPreviousInterpretation: List<String>? = __converters.parseStringList(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfNextInterpretation)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfNextInterpretation)
                }
                val _tmpNextInterpretation: List<String>? = __converters.parseStringList(_tmp_6)
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfInterpretationIds)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfInterpretationIds)
                }
                val _tmpInterpretationIds: List<String>? = __converters.parseStringList(_tmp_7)
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfGeneralInterpretationIds)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfGeneralInterpretationIds)
                }
                val _tmpGeneralInterpretationIds: List<String>? =
                    __converters.parseStringList(_tmp_8)
                // _tmp_9 here is the containsInterpretation integer, not a list string as in
                // getAllByLanguage; nonzero reads as true.
                val _tmpContainsInterpretation: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfContainsInterpretation)
                _tmpContainsInterpretation = _tmp_9 != 0
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfNextCommittee)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfNextCommittee)
                }
                val _tmpNextCommittee: List<String>? = __converters.parseStringList(_tmp_10)
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfPreviousCommittee)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPreviousCommittee)
                }
                val _tmpPreviousCommittee: List<String>? = __converters.parseStringList(_tmp_11)
                val _tmp_12: String?
                if (_cursor.isNull(_cursorIndexOfDynamicContent)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfDynamicContent)
                }
                val _tmpDynamicContent: List<String>? = __converters.parseStringList(_tmp_12)
                val _tmp_13: String?
                if (_cursor.isNull(_cursorIndexOfDiagrams)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDiagrams)
                }
                val _tmpDiagrams: List<String>? = __converters.parseStringList(_tmp_13)
                // Same !! checks as the other reads; a NULL in any text or list column of any
                // matching row aborts the search with NullPointerException.
                _item =
                        RuleEntity(_tmpDbId!!,_tmpId!!,_tmpCodeName!!,_tmpParentCodeName!!,_tmpTitle!!,_tmpNumber!!,_tmpOrder,_tmpDescription!!,_tmpProposedStatement!!,_tmpEdition,_tmpLanguageId!!,_tmpSubRuleIds!!,_tmpRuleType,_tmpNextId!!,_tmpPreviousId!!,_tmpPreviousInterpretation!!,_tmpNextInterpretation!!,_tmpInterpretationIds!!,_tmpGeneralInterpretationIds!!,_tmpContainsInterpretation,_tmpNextCommittee!!,_tmpPreviousCommittee!!,_tmpDynamicContent!!,_tmpDiagrams!!)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same search as getAllByKeysAndLanguage without the edition condition, so matching rules of
     * every edition come back together in no set order. Here ruleTypeFilter is nullable too, and
     * null in it, in languageCodeFilter or in searchText returns an empty list.
     */
    public override fun getAllByKeys(
        ruleTypeFilter: String?,
        languageCodeFilter: String?,
        searchText: String?,
    ): List<RuleEntity> {
        // Four placeholders: type, language, then searchText for title and for description; the
        // parentheses again keep the OR from bypassing the type and language conditions.
        val _sql: String =
            "SELECT * FROM rules WHERE rules.ruleType LIKE ? AND rules.languageId LIKE ? AND (title LIKE ? OR description LIKE ?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int = 1
        // A null ruleTypeFilter binds NULL, and ruleType LIKE NULL is never true, so % is what
        // matches every type, not null.
        if (ruleTypeFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, ruleTypeFilter)
        }
        _argIndex = 2
        if (languageCodeFilter == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, languageCodeFilter)
        }
        _argIndex = 3
        if (searchText == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, searchText)
        }
        _argIndex = 4
        if (searchText == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, searchText)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfDbId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId")
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfCodeName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName")
            val _cursorIndexOfParentCodeName: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeName")
            val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfNumber: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "number")
            val _cursorIndexOfOrder: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfDescription: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfProposedStatement: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "proposedStatement")
            val _cursorIndexOfEdition: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "edition")
            val _cursorIndexOfLanguageId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "languageId")
            val _cursorIndexOfSubRuleIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "subRuleIds")
            val _cursorIndexOfRuleType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType")
            val _cursorIndexOfNextId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "nextId")
            val _cursorIndexOfPreviousId: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousId")
            val _cursorIndexOfPreviousInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousInterpretation")
            val _cursorIndexOfNextInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextInterpretation")
            val _cursorIndexOfInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "interpretationIds")
            val _cursorIndexOfGeneralInterpretationIds: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "generalInterpretationIds")
            val _cursorIndexOfContainsInterpretation: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "containsInterpretation")
            val _cursorIndexOfNextCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "nextCommittee")
            val _cursorIndexOfPreviousCommittee: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "previousCommittee")
            val _cursorIndexOfDynamicContent: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicContent")
            val _cursorIndexOfDiagrams: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "diagrams")
            val _result: MutableList<RuleEntity> = ArrayList<RuleEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: RuleEntity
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
                val _tmpNumber: String?
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                }
                val _tmpOrder: Float
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpProposedStatement: String?
                if (_cursor.isNull(_cursorIndexOfProposedStatement)) {
                    _tmpProposedStatement = null
                } else {
                    _tmpProposedStatement = _cursor.getString(_cursorIndexOfProposedStatement)
                }
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfEdition)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEdition)
                }
                // Edition is not filtered in this query but is still decoded for every row, so a
                // NULL edition still aborts the search at !!.
                val _tmpEdition: Edition = __converters.toSortMode(_tmp_1!!)
                val _tmpLanguageId: String?
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                    _tmpLanguageId = null
                } else {
                    _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId)
                }
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfSubRuleIds)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfSubRuleIds)
                }
                val _tmpSubRuleIds: List<String>? = __converters.parseStringList(_tmp_2)
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfRuleType)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfRuleType)
                }
                // Decoded from the stored text by toFilterMode, and a NULL ruleType throws at !!
                // even though the filter above could only match non-NULL values.
                val _tmpRuleType: RuleType = __converters.toFilterMode(_tmp_3!!)
                val _tmpNextId: String?
                if (_cursor.isNull(_cursorIndexOfNextId)) {
                    _tmpNextId = null
                } else {
                    _tmpNextId = _cursor.getString(_cursorIndexOfNextId)
                }
                val _tmpPreviousId: String?
                if (_cursor.isNull(_cursorIndexOfPreviousId)) {
                    _tmpPreviousId = null
                } else {
                    _tmpPreviousId = _cursor.getString(_cursorIndexOfPreviousId)
                }
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfPreviousInterpretation)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfPreviousInterpretation)
                }
                val _tmpPreviousInterpretation: List<String>? = __converters.parseStringList(_tmp_4)
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfNextInterpretation)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfNextInterpretation)
                }
                val _tmpNextInterpretation: List<String>? = __converters.parseStringList(_tmp_5)
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfInterpretationIds)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfInterpretationIds)
                }
                val _tmpInterpretationIds: List<String>? = __converters.parseStringList(_tmp_6)
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfGeneralInterpretationIds)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfGeneralInterpretationIds)
                }
                val _tmpGeneralInterpretationIds: List<String>? =
                    __converters.parseStringList(_tmp_7)
                // Here _tmp_8 carries the containsInterpretation integer; nonzero becomes true.
                val _tmpContainsInterpretation: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_cursorIndexOfContainsInterpretation)
                _tmpContainsInterpretation = _tmp_8 != 0
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfNextCommittee)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfNextCommittee)
                }
                val _tmpNextCommittee: List<String>? = __converters.parseStringList(_tmp_9)
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfPreviousCommittee)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfPreviousCommittee)
                }
                val _tmpPreviousCommittee: List<String>? = __converters.parseStringList(_tmp_10)
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfDynamicContent)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfDynamicContent)
                }
                val _tmpDynamicContent: List<String>? = __converters.parseStringList(_tmp_11)
                val _tmp_12: String?
                if (_cursor.isNull(_cursorIndexOfDiagrams)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfDiagrams)
                }
                val _tmpDiagrams: List<String>? = __converters.parseStringList(_tmp_12)
                // Built from the 24 decoded values in the constructor's order, which must follow
                // the column order used by the adapters' bind routines for the mapping to stay
                // aligned.
                _item =
                        RuleEntity(_tmpDbId!!,_tmpId!!,_tmpCodeName!!,_tmpParentCodeName!!,_tmpTitle!!,_tmpNumber!!,_tmpOrder,_tmpDescription!!,_tmpProposedStatement!!,_tmpEdition,_tmpLanguageId!!,_tmpSubRuleIds!!,_tmpRuleType,_tmpNextId!!,_tmpPreviousId!!,_tmpPreviousInterpretation!!,_tmpNextInterpretation!!,_tmpInterpretationIds!!,_tmpGeneralInterpretationIds!!,_tmpContainsInterpretation,_tmpNextCommittee!!,_tmpPreviousCommittee!!,_tmpDynamicContent!!,_tmpDiagrams!!)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled query happen on every exit, including a
            // NullPointerException from a bad row.
            _cursor.close()
            _statement.release()
        }
    }
}
