/*
 * Reads and writes rule data in a Room-managed SQLite database. Each query method returns
 * RuleWithLinks objects, each pairing a RuleEntity with the LinkEntity rows reached through the
 * ruleLinks junction table, and insertAll fills that junction. Each query method binds its
 * arguments to a LIKE query and opens a transaction. It then walks the cursor once to collect the
 * distinct rule ids into a map of empty lists and passes that map to attachLinks, which fills the
 * lists from the links table. Finally it rewinds and maps each row into a RuleEntity, using the
 * shared converters for enum and list columns. Because the lists are passed by reference and
 * looked up in the mapping pass, attachLinks must run before that pass, and inside the same
 * transaction.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.Converters;
import app.database.entity.LinkEntity;
import app.database.entity.RuleEntity;
import app.database.entity.RuleLinkEntity;
import app.model.Edition;
import app.model.RuleType;
import app.model2.RuleWithLinks;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Silences unchecked, deprecation and constant-condition warnings for the whole class; it has no
 * effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions"})
public final class RuleDaoImpl implements ScoreDao {
    // Every transaction, query and insert in this class goes through this one database, including
    // the statements the insertion adapter compiles.
    public final RoomDatabase database;

    // Built once in the constructor; Room's EntityInsertionAdapter keeps one shared insert
    // statement for this SQL and calls bind once for each entity in a list passed to insert.
    public final EntityInsertionAdapter<RuleLinkEntity> insertionAdapter;

    // Shared by every mapping pass to turn stored text into Edition, RuleType and List<String>
    // values; the text format each converter expects is decided inside Converters, not here.
    public final Converters converters = new Converters();

    // Only stores the database and builds the insert adapter; no SQL is compiled or run at
    // construction time.
    public RuleDaoImpl(final RoomDatabase database) {
        // Kept before the adapter is built, because the adapter's constructor takes the same
        // database.
        this.database = database;
        // Anonymous adapter specialised for RuleLinkEntity; createQuery gives the SQL and bind
        // fills its two placeholders for one entity.
        this.insertionAdapter = new EntityInsertionAdapter<RuleLinkEntity>(database) {
            // OR IGNORE makes SQLite skip a row that would break a uniqueness or NOT NULL
            // constraint instead of aborting the statement. If the table has a unique key over
            // these columns, inserting a pair that already exists leaves the table unchanged and
            // raises no error.
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder positions used in bind: position 1 is
                // id, position 2 is codeName.
                return "INSERT OR IGNORE INTO `ruleLinks` (`id`,`codeName`) VALUES (?,?)";
            }

            // Called once per entity with the shared statement; both fields are bound on each
            // call, so no value from the previous entity is left behind.
            @Override
            public void bind(final SupportSQLiteStatement statement, final RuleLinkEntity value) {
                // A null id is bound as SQL NULL rather than passed to bindString, which takes
                // only non-null text.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                // codeName gets the same null handling as id, at position 2.
                if (value.codeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.codeName);
                }
            }
        };
    }

    // Inserts the whole list inside one transaction. If any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
    // in this call, so a failing list leaves none of its rows behind. An empty list writes
    // nothing.
    @Override
    public void insertAll(final List<RuleLinkEntity> entities) {
        // Room check that throws if this blocking call is made from a context that is running a
        // suspending (coroutine) transaction.
        database.assertNotSuspendingTransaction();
        // Opened before the insert so that all rows of the list commit together.
        database.beginTransaction();
        try {
            // Runs the adapter's statement once per element, in list order; rows ignored through
            // OR IGNORE do not stop the rest of the list.
            insertionAdapter.insert(entities);
            // Reached only when every insert returned normally; this is what makes endTransaction
            // commit instead of roll back.
            database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing or rolling back according to whether it was
            // marked successful above.
            database.endTransaction();
        }
    }

    // Finds one rule by its id column and languageId and returns it with its links, or null when
    // no row matches. Both arguments go through LIKE, so % and _ act as wildcards, and ASCII
    // letters compare case-insensitively under SQLite's default: 'en' also matches 'EN'. When
    // several rows match, only the first is returned, though attachLinks still loads links for
    // every matched id.
    @Override
    public RuleWithLinks getByKeyAndLanguage(String key, String language) {
        // The first placeholder is compared with rules.id and the second with rules.languageId;
        // both must match for a row to be returned.
        final String sql = "SELECT * FROM rules WHERE rules.id LIKE ? AND rules.languageId LIKE ?";
        // Borrows a statement object for two arguments from Room's shared pool; release in the
        // finally block hands it back, and it must not be used after that.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null key is bound as NULL; in SQL 'id LIKE NULL' is never true, so a null key yields
        // no rows and the method returns null.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        // Same rule for language: passing null matches no row at all, not every language.
        if (language == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, language);
        }
        // Room check that throws when this blocking read is made from a context that is running a
        // suspending transaction.
        database.assertNotSuspendingTransaction();
        // The transaction spans both this rules query and the links query inside attachLinks, so
        // the rule rows and their links are read from the same database state.
        database.beginTransaction();
        // Stays null if anything before the assignment throws; the exception then propagates, and
        // the method never returns this value.
        RuleWithLinks res = null;
        try {
            // The true flag lets Room copy a result that is too large for one cursor window into
            // memory before returning it; null means no cancellation signal.
            final Cursor cursor = DBUtil.query(database, statement, true, null);
            try {
                // Column positions are looked up by name once, before any row is read. A missing
                // column makes getColumnIndexOrThrow throw IllegalArgumentException, which fails
                // the call rather than reading the wrong field.
                final int indexDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int indexCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "codeName");
                final int indexParentCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "parentCodeName");
                final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int indexOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                final int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int indexProposedStatement = CursorUtil.getColumnIndexOrThrow(cursor, "proposedStatement");
                final int indexEdition = CursorUtil.getColumnIndexOrThrow(cursor, "edition");
                final int indexLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                final int indexSubRuleIds = CursorUtil.getColumnIndexOrThrow(cursor, "subRuleIds");
                final int indexRuleType = CursorUtil.getColumnIndexOrThrow(cursor, "ruleType");
                final int indexNextId = CursorUtil.getColumnIndexOrThrow(cursor, "nextId");
                final int indexPreviousId = CursorUtil.getColumnIndexOrThrow(cursor, "previousId");
                final int indexPreviousInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "previousInterpretation");
                final int indexNextInterpretation = CursorUtil.getColumnIndexOrThrow(cursor, "nextInterpretation");
                final int indexInterpretationIds = CursorUtil.getColumnIndexOrThrow(cursor, "interpretationIds");
                final int indexGeneralInterpretationIds =
                        CursorUtil.getColumnIndexOrThrow(cursor, "generalInterpretationIds");
                final int indexContainsInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "containsInterpretation");
                final int indexNextCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "nextCommittee");
                final int indexPreviousCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "previousCommittee");
                // The column is named dynamicContent, singular, while the variable and its later
                // uses are plural; the string must match the table column, not the variable name.
                final int indexDynamicContents = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicContent");
                final int indexDiagrams = CursorUtil.getColumnIndexOrThrow(cursor, "diagrams");
                // Maps each distinct rule id to the list its links will be appended to. ArrayMap
                // accepts a null key, so rows with a NULL id share a single entry.
                final ArrayMap<String, ArrayList<LinkEntity>> linksCollection = new ArrayMap<>();
                // The first pass only collects keys. With rows whose ids are A, B, A, the map ends
                // up as {A: [], B: []}, and both A rows later receive the same list object.
                while (cursor.moveToNext()) {
                    final String tmpKey = cursor.getString(indexId);
                    // The check keeps the list of a repeated id from being replaced by a new empty
                    // one.
                    if (linksCollection.get(tmpKey) == null) {
                        linksCollection.put(tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the cursor can be read again after the key
                // pass; moveToFirst below would reposition anyway.
                cursor.moveToPosition(-1);
                // Fills the map's lists in place from the links table, with one query per chunk of
                // at most 999 ids. It must run before the mapping below, which hands those same
                // lists to RuleWithLinks.
                attachLinks(linksCollection);
                // Only the first matching row becomes the result; an empty cursor takes the else
                // branch, and the method returns null.
                if (cursor.moveToFirst()) {
                    final String _tmpDbId;
                    // Each nullable text column is checked with isNull first, so that a NULL value
                    // becomes a Java null.
                    if (cursor.isNull(indexDbId)) {
                        _tmpDbId = null;
                    } else {
                        _tmpDbId = cursor.getString(indexDbId);
                    }
                    final String _tmpId;
                    if (cursor.isNull(indexId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(indexId);
                    }
                    final String _tmpCodeName;
                    if (cursor.isNull(indexCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = cursor.getString(indexCodeName);
                    }
                    final String _tmpParentCodeName;
                    if (cursor.isNull(indexParentCodeName)) {
                        _tmpParentCodeName = null;
                    } else {
                        _tmpParentCodeName = cursor.getString(indexParentCodeName);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(indexTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(indexTitle);
                    }
                    final String _tmpNumber;
                    if (cursor.isNull(indexNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(indexNumber);
                    }
                    // order has no null check and is kept in a primitive float.
                    final float _tmpOrder;
                    // The column is read with getFloat, whatever type SQLite stored it under.
                    _tmpOrder = cursor.getFloat(indexOrder);
                    final String _tmpDescription;
                    if (cursor.isNull(indexDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(indexDescription);
                    }
                    final String _tmpProposedStatement;
                    if (cursor.isNull(indexProposedStatement)) {
                        _tmpProposedStatement = null;
                    } else {
                        _tmpProposedStatement = cursor.getString(indexProposedStatement);
                    }
                    final String _tmpEdition;
                    if (cursor.isNull(indexEdition)) {
                        _tmpEdition = null;
                    } else {
                        _tmpEdition = cursor.getString(indexEdition);
                    }
                    // toSortMode turns the stored edition text into an Edition. It receives null
                    // when the column is NULL, and what it returns then is decided by Converters.
                    final Edition _tmpEditions = converters.toSortMode(_tmpEdition);
                    final String _tmpLanguageId;
                    if (cursor.isNull(indexLanguageId)) {
                        _tmpLanguageId = null;
                    } else {
                        _tmpLanguageId = cursor.getString(indexLanguageId);
                    }
                    final String _tmpSubRuleIds;
                    if (cursor.isNull(indexSubRuleIds)) {
                        _tmpSubRuleIds = null;
                    } else {
                        _tmpSubRuleIds = cursor.getString(indexSubRuleIds);
                    }
                    // parseStringList rebuilds a list stored as one text column; the same call
                    // handles every list-valued column below, including NULL ones passed as null.
                    final List<String> _tmpSubruleIds = converters.parseStringList(_tmpSubRuleIds);
                    final String _tmpRuleType;
                    if (cursor.isNull(indexRuleType)) {
                        _tmpRuleType = null;
                    } else {
                        _tmpRuleType = cursor.getString(indexRuleType);
                    }
                    // toFilterMode maps the ruleType text, or null, to a RuleType.
                    final RuleType _tmpRuleTypes = converters.toFilterMode(_tmpRuleType);
                    final String _tmpNextId;
                    if (cursor.isNull(indexNextId)) {
                        _tmpNextId = null;
                    } else {
                        _tmpNextId = cursor.getString(indexNextId);
                    }
                    final String _tmpPreviousId;
                    if (cursor.isNull(indexPreviousId)) {
                        _tmpPreviousId = null;
                    } else {
                        _tmpPreviousId = cursor.getString(indexPreviousId);
                    }
                    final String _tmpPreviousInterpretations;
                    if (cursor.isNull(indexPreviousInterpretation)) {
                        _tmpPreviousInterpretations = null;
                    } else {
                        _tmpPreviousInterpretations = cursor.getString(indexPreviousInterpretation);
                    }
                    final List<String> _tmpPreviousInterpretation =
                            converters.parseStringList(_tmpPreviousInterpretations);
                    final String _tmpNextInterpretations;
                    if (cursor.isNull(indexNextInterpretation)) {
                        _tmpNextInterpretations = null;
                    } else {
                        _tmpNextInterpretations = cursor.getString(indexNextInterpretation);
                    }
                    final List<String> _tmpNextInterpretation = converters.parseStringList(_tmpNextInterpretations);
                    final String _tmpInterpretationIds;
                    if (cursor.isNull(indexInterpretationIds)) {
                        _tmpInterpretationIds = null;
                    } else {
                        _tmpInterpretationIds = cursor.getString(indexInterpretationIds);
                    }
                    final List<String> _tmpInterpretationIds_1 = converters.parseStringList(_tmpInterpretationIds);
                    final String _tmpGeneralInterpretationIds;
                    if (cursor.isNull(indexGeneralInterpretationIds)) {
                        _tmpGeneralInterpretationIds = null;
                    } else {
                        _tmpGeneralInterpretationIds = cursor.getString(indexGeneralInterpretationIds);
                    }
                    final List<String> _tmpGeneralInterpretationIds_1 =
                            converters.parseStringList(_tmpGeneralInterpretationIds);
                    // SQLite has no boolean type, so the flag is stored as an integer and read
                    // without a null check.
                    final boolean _tmpContainsInterpretation;
                    final int _tmp;
                    _tmp = cursor.getInt(indexContainsInterpretation);
                    // 0 gives false and any other value gives true; for example, both 1 and 2
                    // become true.
                    _tmpContainsInterpretation = _tmp != 0;
                    final String _tmpNextCommittee;
                    if (cursor.isNull(indexNextCommittee)) {
                        _tmpNextCommittee = null;
                    } else {
                        _tmpNextCommittee = cursor.getString(indexNextCommittee);
                    }
                    final List<String> _tmpNextCommittee_1 = converters.parseStringList(_tmpNextCommittee);
                    final String _tmpPreviousCommittee;
                    if (cursor.isNull(indexPreviousCommittee)) {
                        _tmpPreviousCommittee = null;
                    } else {
                        _tmpPreviousCommittee = cursor.getString(indexPreviousCommittee);
                    }
                    final List<String> _tmpPreviousCommittee_1 = converters.parseStringList(_tmpPreviousCommittee);
                    final String _tmpDynamicContents;
                    if (cursor.isNull(indexDynamicContents)) {
                        _tmpDynamicContents = null;
                    } else {
                        _tmpDynamicContents = cursor.getString(indexDynamicContents);
                    }
                    final List<String> _tmpDynamicContents_1 = converters.parseStringList(_tmpDynamicContents);
                    final String _tmpDiagrams;
                    if (cursor.isNull(indexDiagrams)) {
                        _tmpDiagrams = null;
                    } else {
                        _tmpDiagrams = cursor.getString(indexDiagrams);
                    }
                    final List<String> _tmpDiagrams_1 = converters.parseStringList(_tmpDiagrams);
                    // The arguments follow the RuleEntity constructor's parameter order exactly.
                    // Adding or reordering a column needs the same change in every mapping block
                    // of this class, since each method repeats this mapping.
                    final RuleEntity _tmpRule = new RuleEntity(_tmpDbId, _tmpId, _tmpCodeName, _tmpParentCodeName,
                            _tmpTitle, _tmpNumber, _tmpOrder, _tmpDescription, _tmpProposedStatement, _tmpEditions,
                            _tmpLanguageId, _tmpSubruleIds, _tmpRuleTypes, _tmpNextId, _tmpPreviousId,
                            _tmpPreviousInterpretation, _tmpNextInterpretation, _tmpInterpretationIds_1,
                            _tmpGeneralInterpretationIds_1, _tmpContainsInterpretation, _tmpNextCommittee_1,
                            _tmpPreviousCommittee_1, _tmpDynamicContents_1, _tmpDiagrams_1);
                    // Looks the links up by reading the id column again, so the key is the same
                    // string stored in the first pass.
                    ArrayList<LinkEntity> linksCollection_1 = linksCollection.get(cursor.getString(indexId));
                    // A missing key falls back to an empty list, so on this path RuleWithLinks
                    // never receives null links.
                    if (linksCollection_1 == null) {
                        linksCollection_1 = new ArrayList<>();
                    }
                    // The links list is the same object attachLinks filled, not a copy.
                    res = new RuleWithLinks(_tmpRule, linksCollection_1);
                } else {
                    // No matching row: the method returns null, not an empty wrapper.
                    res = null;
                }
                // Marked successful only after mapping has finished. If a converter or constructor
                // throws, endTransaction runs without this mark and the transaction is rolled
                // back; for a read that simply ends it.
                database.setTransactionSuccessful();
            } finally {
                // Closed in the inner finally, so the cursor is released before the transaction
                // ends, even when mapping throws.
                cursor.close();
                // Returns the borrowed statement to Room's pool; it runs on the exception path
                // too.
                statement.release();
            }
        } finally {
            // Ends the transaction opened before the query, after the cursor is closed.
            database.endTransaction();
        }
        // null here means no row matched both patterns.
        return res;
    }

    // Follows the same steps as getByKeyAndLanguage, but the first argument is matched against
    // codeName instead of the id column. The link map is still keyed by the id column of each
    // matched row. No match returns null, and with several matches only the first row is returned.
    @Override
    public RuleWithLinks getByIdAndLanguage(String id, String language) {
        // LIKE on codeName: an argument such as 'A%' matches every codeName starting with A or a,
        // and only the first such row is returned.
        final String sql = "SELECT * FROM rules WHERE rules.codeName LIKE ? AND rules.languageId LIKE ?";
        // Two placeholders: position 1 for codeName, position 2 for languageId.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null id binds NULL, which matches no row, so the result is null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // A null language likewise matches nothing.
        if (language == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, language);
        }
        // Same guard against use from a context running a suspending transaction as in the other
        // read methods.
        database.assertNotSuspendingTransaction();
        // One transaction covers the rule query and the link lookup that attachLinks runs.
        database.beginTransaction();
        RuleWithLinks res = null;
        try {
            // Room may copy a large result into memory, because the true flag is passed.
            final Cursor cursor = DBUtil.query(database, statement, true, null);
            try {
                // Indexes are resolved by column name, so a change in the table's column order
                // does not affect this method; a renamed column makes it throw.
                final int indexDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int indexCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "codeName");
                final int indexParentCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "parentCodeName");
                final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int indexOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                final int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int indexProposedStatement = CursorUtil.getColumnIndexOrThrow(cursor, "proposedStatement");
                final int indexEdition = CursorUtil.getColumnIndexOrThrow(cursor, "edition");
                final int indexLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                final int indexSubRuleIds = CursorUtil.getColumnIndexOrThrow(cursor, "subRuleIds");
                final int indexRuleType = CursorUtil.getColumnIndexOrThrow(cursor, "ruleType");
                final int indexNextId = CursorUtil.getColumnIndexOrThrow(cursor, "nextId");
                final int indexPreviousId = CursorUtil.getColumnIndexOrThrow(cursor, "previousId");
                final int indexPreviousInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "previousInterpretation");
                final int indexNextInterpretation = CursorUtil.getColumnIndexOrThrow(cursor, "nextInterpretation");
                final int indexInterpretationIds = CursorUtil.getColumnIndexOrThrow(cursor, "interpretationIds");
                final int indexGeneralInterpretationIds =
                        CursorUtil.getColumnIndexOrThrow(cursor, "generalInterpretationIds");
                final int indexContainsInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "containsInterpretation");
                final int indexNextCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "nextCommittee");
                final int indexPreviousCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "previousCommittee");
                // The table column is dynamicContent; keep this string in step with the schema.
                final int indexDynamicContents = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicContent");
                final int indexDiagrams = CursorUtil.getColumnIndexOrThrow(cursor, "diagrams");
                // Links are still grouped by the id column, even though this lookup matched
                // codeName.
                final ArrayMap<String, ArrayList<LinkEntity>> linksCollection = new ArrayMap<>();
                // The key pass covers every matching row, not just the first one that will be
                // returned.
                while (cursor.moveToNext()) {
                    final String tmpKey = cursor.getString(indexId);
                    if (linksCollection.get(tmpKey) == null) {
                        linksCollection.put(tmpKey, new ArrayList<>());
                    }
                }
                // Puts the cursor back before the first row after the key pass.
                cursor.moveToPosition(-1);
                // Loads links for all the collected ids before any row is mapped.
                attachLinks(linksCollection);
                // An empty result goes to the else branch and returns null.
                if (cursor.moveToFirst()) {
                    final String _tmpDbId;
                    if (cursor.isNull(indexDbId)) {
                        _tmpDbId = null;
                    } else {
                        _tmpDbId = cursor.getString(indexDbId);
                    }
                    final String _tmpId;
                    if (cursor.isNull(indexId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(indexId);
                    }
                    final String _tmpCodeName;
                    if (cursor.isNull(indexCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = cursor.getString(indexCodeName);
                    }
                    final String _tmpParentCodeName;
                    if (cursor.isNull(indexParentCodeName)) {
                        _tmpParentCodeName = null;
                    } else {
                        _tmpParentCodeName = cursor.getString(indexParentCodeName);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(indexTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(indexTitle);
                    }
                    final String _tmpNumber;
                    if (cursor.isNull(indexNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(indexNumber);
                    }
                    // Read as a primitive float, with no null check.
                    final float _tmpOrder;
                    _tmpOrder = cursor.getFloat(indexOrder);
                    final String _tmpDescription;
                    if (cursor.isNull(indexDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(indexDescription);
                    }
                    final String _tmpProposedStatement;
                    if (cursor.isNull(indexProposedStatement)) {
                        _tmpProposedStatement = null;
                    } else {
                        _tmpProposedStatement = cursor.getString(indexProposedStatement);
                    }
                    final String _tmpEdition;
                    if (cursor.isNull(indexEdition)) {
                        _tmpEdition = null;
                    } else {
                        _tmpEdition = cursor.getString(indexEdition);
                    }
                    // The stored edition text is converted with the same Converters call as in the
                    // other methods.
                    final Edition _tmpEditions = converters.toSortMode(_tmpEdition);
                    final String _tmpLanguageId;
                    if (cursor.isNull(indexLanguageId)) {
                        _tmpLanguageId = null;
                    } else {
                        _tmpLanguageId = cursor.getString(indexLanguageId);
                    }
                    final String _tmpSubRuleIds;
                    if (cursor.isNull(indexSubRuleIds)) {
                        _tmpSubRuleIds = null;
                    } else {
                        _tmpSubRuleIds = cursor.getString(indexSubRuleIds);
                    }
                    // The same list conversion is used for every list column in this row.
                    final List<String> _tmpSubruleIds = converters.parseStringList(_tmpSubRuleIds);
                    final String _tmpRuleType;
                    if (cursor.isNull(indexRuleType)) {
                        _tmpRuleType = null;
                    } else {
                        _tmpRuleType = cursor.getString(indexRuleType);
                    }
                    // The RuleType comes from the ruleType text through toFilterMode.
                    final RuleType _tmpRuleTypes = converters.toFilterMode(_tmpRuleType);
                    final String _tmpNextId;
                    if (cursor.isNull(indexNextId)) {
                        _tmpNextId = null;
                    } else {
                        _tmpNextId = cursor.getString(indexNextId);
                    }
                    final String _tmpPreviousId;
                    if (cursor.isNull(indexPreviousId)) {
                        _tmpPreviousId = null;
                    } else {
                        _tmpPreviousId = cursor.getString(indexPreviousId);
                    }
                    final String _tmpPreviousInterpretations;
                    if (cursor.isNull(indexPreviousInterpretation)) {
                        _tmpPreviousInterpretations = null;
                    } else {
                        _tmpPreviousInterpretations = cursor.getString(indexPreviousInterpretation);
                    }
                    final List<String> _tmpPreviousInterpretation =
                            converters.parseStringList(_tmpPreviousInterpretations);
                    final String _tmpNextInterpretations;
                    if (cursor.isNull(indexNextInterpretation)) {
                        _tmpNextInterpretations = null;
                    } else {
                        _tmpNextInterpretations = cursor.getString(indexNextInterpretation);
                    }
                    final List<String> _tmpNextInterpretation = converters.parseStringList(_tmpNextInterpretations);
                    final String _tmpInterpretationIds;
                    if (cursor.isNull(indexInterpretationIds)) {
                        _tmpInterpretationIds = null;
                    } else {
                        _tmpInterpretationIds = cursor.getString(indexInterpretationIds);
                    }
                    final List<String> _tmpInterpretationIds_1 = converters.parseStringList(_tmpInterpretationIds);
                    final String _tmpGeneralInterpretationIds;
                    if (cursor.isNull(indexGeneralInterpretationIds)) {
                        _tmpGeneralInterpretationIds = null;
                    } else {
                        _tmpGeneralInterpretationIds = cursor.getString(indexGeneralInterpretationIds);
                    }
                    final List<String> _tmpGeneralInterpretationIds_1 =
                            converters.parseStringList(_tmpGeneralInterpretationIds);
                    // Stored integer converted to a boolean: zero is false, anything else true.
                    final boolean _tmpContainsInterpretation;
                    final int _tmp;
                    _tmp = cursor.getInt(indexContainsInterpretation);
                    _tmpContainsInterpretation = _tmp != 0;
                    final String _tmpNextCommittee;
                    if (cursor.isNull(indexNextCommittee)) {
                        _tmpNextCommittee = null;
                    } else {
                        _tmpNextCommittee = cursor.getString(indexNextCommittee);
                    }
                    final List<String> _tmpNextCommittee_1 = converters.parseStringList(_tmpNextCommittee);
                    final String _tmpPreviousCommittee;
                    if (cursor.isNull(indexPreviousCommittee)) {
                        _tmpPreviousCommittee = null;
                    } else {
                        _tmpPreviousCommittee = cursor.getString(indexPreviousCommittee);
                    }
                    final List<String> _tmpPreviousCommittee_1 = converters.parseStringList(_tmpPreviousCommittee);
                    final String _tmpDynamicContents;
                    if (cursor.isNull(indexDynamicContents)) {
                        _tmpDynamicContents = null;
                    } else {
                        _tmpDynamicContents = cursor.getString(indexDynamicContents);
                    }
                    final List<String> _tmpDynamicContents_1 = converters.parseStringList(_tmpDynamicContents);
                    final String _tmpDiagrams;
                    if (cursor.isNull(indexDiagrams)) {
                        _tmpDiagrams = null;
                    } else {
                        _tmpDiagrams = cursor.getString(indexDiagrams);
                    }
                    final List<String> _tmpDiagrams_1 = converters.parseStringList(_tmpDiagrams);
                    // Constructor arguments follow the same order as in getByKeyAndLanguage; the
                    // two blocks must change together.
                    final RuleEntity _tmpRule = new RuleEntity(_tmpDbId, _tmpId, _tmpCodeName, _tmpParentCodeName,
                            _tmpTitle, _tmpNumber, _tmpOrder, _tmpDescription, _tmpProposedStatement, _tmpEditions,
                            _tmpLanguageId, _tmpSubruleIds, _tmpRuleTypes, _tmpNextId, _tmpPreviousId,
                            _tmpPreviousInterpretation, _tmpNextInterpretation, _tmpInterpretationIds_1,
                            _tmpGeneralInterpretationIds_1, _tmpContainsInterpretation, _tmpNextCommittee_1,
                            _tmpPreviousCommittee_1, _tmpDynamicContents_1, _tmpDiagrams_1);
                    // The id column of this row is the key into the link map built above.
                    ArrayList<LinkEntity> linksCollection_1 = linksCollection.get(cursor.getString(indexId));
                    // An absent key gives an empty list, not null.
                    if (linksCollection_1 == null) {
                        linksCollection_1 = new ArrayList<>();
                    }
                    // Wraps the rule and its link list, which attachLinks filled earlier.
                    res = new RuleWithLinks(_tmpRule, linksCollection_1);
                } else {
                    // No row matched, so the result is null.
                    res = null;
                }
                // Reached only when mapping succeeded.
                database.setTransactionSuccessful();
            } finally {
                // The cursor is closed before the statement goes back to the pool.
                cursor.close();
                // Hands the pooled statement back even on failure.
                statement.release();
            }
        } finally {
            // Closes the transaction in every case.
            database.endTransaction();
        }
        // Either a single mapped rule or null.
        return res;
    }

    // Returns every rule in the language whose codeName or parentCodeName matches key, each with
    // its links. For key 'R1', that is the row with codeName R1 plus the rows whose parentCodeName
    // is R1. Unlike the single-row lookups, every row is mapped, and no match gives an empty list,
    // not null.
    @Override
    public List<RuleWithLinks> getAllByKeysAndLanguage(String key, String language) {
        // The parentheses keep the OR together. Without them, AND would bind tighter, and the
        // language filter would apply only to the parentCodeName test.
        final String sql = "SELECT * FROM rules WHERE (rules.codeName LIKE ? OR "
                + "rules.parentCodeName LIKE ?) AND rules.languageId LIKE ?";
        // Three placeholders: key fills the first two and language the third.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // A null key binds NULL at both key positions, which matches no row, so the result is an
        // empty list.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        // The same key is bound a second time for the parentCodeName test; each ? is its own
        // position, so both binds are needed.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        // The language goes to the last placeholder, position 3.
        if (language == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, language);
        }
        // Throws if called from a context that is running a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The rules and their links are read inside one transaction.
        database.beginTransaction();
        // Stays null only when an exception escapes; a normal run always assigns a list.
        List<RuleWithLinks> res = null;
        try {
            // A large result may be copied into memory, which still allows the two passes below.
            final Cursor cursor = DBUtil.query(database, statement, true, null);
            try {
                // Column indexes are fetched once and reused for every row in the loop.
                final int indexDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int indexCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "codeName");
                final int indexParentCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "parentCodeName");
                final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int indexOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                final int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int indexProposedStatement = CursorUtil.getColumnIndexOrThrow(cursor, "proposedStatement");
                final int indexEdition = CursorUtil.getColumnIndexOrThrow(cursor, "edition");
                final int indexLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                final int indexSubRuleIds = CursorUtil.getColumnIndexOrThrow(cursor, "subRuleIds");
                final int indexRuleType = CursorUtil.getColumnIndexOrThrow(cursor, "ruleType");
                final int indexNextId = CursorUtil.getColumnIndexOrThrow(cursor, "nextId");
                final int indexPreviousId = CursorUtil.getColumnIndexOrThrow(cursor, "previousId");
                final int indexPreviousInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "previousInterpretation");
                final int indexNextInterpretation = CursorUtil.getColumnIndexOrThrow(cursor, "nextInterpretation");
                final int indexInterpretationIds = CursorUtil.getColumnIndexOrThrow(cursor, "interpretationIds");
                final int indexGeneralInterpretationIds =
                        CursorUtil.getColumnIndexOrThrow(cursor, "generalInterpretationIds");
                final int indexContainsInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "containsInterpretation");
                final int indexNextCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "nextCommittee");
                final int indexPreviousCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "previousCommittee");
                // The column name is singular, dynamicContent.
                final int indexDynamicContents = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicContent");
                final int indexDiagrams = CursorUtil.getColumnIndexOrThrow(cursor, "diagrams");
                // One entry per distinct id across all matched rows, so links are loaded once per
                // id even when an id appears on several rows.
                final ArrayMap<String, ArrayList<LinkEntity>> linksCollection = new ArrayMap<>();
                // The key-collection pass reads only the id column of each row.
                while (cursor.moveToNext()) {
                    final String tmpKey = cursor.getString(indexId);
                    if (linksCollection.get(tmpKey) == null) {
                        linksCollection.put(tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds so the mapping loop's first moveToNext lands on row 0.
                cursor.moveToPosition(-1);
                // After this call every list in the map holds that id's links, or stays empty when
                // the id has none.
                attachLinks(linksCollection);
                // Presized to the row count, so adding one item per row never makes the list grow.
                final List<RuleWithLinks> _result = new ArrayList<>(cursor.getCount());
                // The second pass maps every row in query order. The result has one item per row,
                // so duplicate ids produce separate items that share one links list.
                while (cursor.moveToNext()) {
                    final RuleWithLinks _item;
                    final RuleEntity _tmpRule;
                    final String _tmpDbId;
                    if (cursor.isNull(indexDbId)) {
                        _tmpDbId = null;
                    } else {
                        _tmpDbId = cursor.getString(indexDbId);
                    }
                    final String _tmpId;
                    if (cursor.isNull(indexId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(indexId);
                    }
                    final String _tmpCodeName;
                    if (cursor.isNull(indexCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = cursor.getString(indexCodeName);
                    }
                    final String _tmpParentCodeName;
                    if (cursor.isNull(indexParentCodeName)) {
                        _tmpParentCodeName = null;
                    } else {
                        _tmpParentCodeName = cursor.getString(indexParentCodeName);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(indexTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(indexTitle);
                    }
                    final String _tmpNumber;
                    if (cursor.isNull(indexNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(indexNumber);
                    }
                    final float _tmpOrder;
                    _tmpOrder = cursor.getFloat(indexOrder);
                    final String _tmpDescription;
                    if (cursor.isNull(indexDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(indexDescription);
                    }
                    final String _tmpProposedStatement;
                    if (cursor.isNull(indexProposedStatement)) {
                        _tmpProposedStatement = null;
                    } else {
                        _tmpProposedStatement = cursor.getString(indexProposedStatement);
                    }
                    // The edition text is held in a short temporary before conversion.
                    final Edition _tmpEdition;
                    final String _tmp;
                    if (cursor.isNull(indexEdition)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(indexEdition);
                    }
                    // A NULL edition column reaches toSortMode as null.
                    _tmpEdition = converters.toSortMode(_tmp);
                    final String _tmpLanguageId;
                    if (cursor.isNull(indexLanguageId)) {
                        _tmpLanguageId = null;
                    } else {
                        _tmpLanguageId = cursor.getString(indexLanguageId);
                    }
                    final String _tmp_1;
                    if (cursor.isNull(indexSubRuleIds)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getString(indexSubRuleIds);
                    }
                    final List<String> _tmpSubruleIds;
                    // A NULL subRuleIds column reaches parseStringList as null; how it is handled
                    // is up to Converters.
                    _tmpSubruleIds = converters.parseStringList(_tmp_1);
                    final RuleType _tmpRuleType;
                    final String _tmp_2;
                    if (cursor.isNull(indexRuleType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(indexRuleType);
                    }
                    // Converts the ruleType text, or null, to a RuleType.
                    _tmpRuleType = converters.toFilterMode(_tmp_2);
                    final String _tmpNextId;
                    if (cursor.isNull(indexNextId)) {
                        _tmpNextId = null;
                    } else {
                        _tmpNextId = cursor.getString(indexNextId);
                    }
                    final String _tmpPreviousId;
                    if (cursor.isNull(indexPreviousId)) {
                        _tmpPreviousId = null;
                    } else {
                        _tmpPreviousId = cursor.getString(indexPreviousId);
                    }
                    final String _tmp_3;
                    if (cursor.isNull(indexPreviousInterpretation)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(indexPreviousInterpretation);
                    }
                    final List<String> _tmpPreviousInterpretation;
                    _tmpPreviousInterpretation = converters.parseStringList(_tmp_3);
                    final String _tmp_4;
                    if (cursor.isNull(indexNextInterpretation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(indexNextInterpretation);
                    }
                    final List<String> _tmpNextInterpretation;
                    _tmpNextInterpretation = converters.parseStringList(_tmp_4);
                    final String _tmp_5;
                    if (cursor.isNull(indexInterpretationIds)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(indexInterpretationIds);
                    }
                    final List<String> _tmpInterpretationIds;
                    _tmpInterpretationIds = converters.parseStringList(_tmp_5);
                    final String _tmp_6;
                    if (cursor.isNull(indexGeneralInterpretationIds)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(indexGeneralInterpretationIds);
                    }
                    final List<String> _tmpGeneralInterpretationIds;
                    _tmpGeneralInterpretationIds = converters.parseStringList(_tmp_6);
                    final boolean _tmpContainsInterpretation;
                    final int _tmp_7;
                    // Read as an integer without a null check.
                    _tmp_7 = cursor.getInt(indexContainsInterpretation);
                    // Any nonzero value is true.
                    _tmpContainsInterpretation = _tmp_7 != 0;
                    final String _tmp_8;
                    if (cursor.isNull(indexNextCommittee)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(indexNextCommittee);
                    }
                    final List<String> _tmpNextCommittee;
                    _tmpNextCommittee = converters.parseStringList(_tmp_8);
                    final String _tmp_9;
                    if (cursor.isNull(indexPreviousCommittee)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(indexPreviousCommittee);
                    }
                    final List<String> _tmpPreviousCommittee;
                    _tmpPreviousCommittee = converters.parseStringList(_tmp_9);
                    final String _tmp_10;
                    if (cursor.isNull(indexDynamicContents)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getString(indexDynamicContents);
                    }
                    final List<String> _tmpDynamicContents;
                    _tmpDynamicContents = converters.parseStringList(_tmp_10);
                    final String _tmp_11;
                    if (cursor.isNull(indexDiagrams)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = cursor.getString(indexDiagrams);
                    }
                    final List<String> _tmpDiagrams;
                    _tmpDiagrams = converters.parseStringList(_tmp_11);
                    // Constructor arguments must stay in the same order as the parameters of
                    // RuleEntity.
                    _tmpRule = new RuleEntity(_tmpDbId, _tmpId, _tmpCodeName, _tmpParentCodeName, _tmpTitle, _tmpNumber, _tmpOrder, _tmpDescription, _tmpProposedStatement, _tmpEdition, _tmpLanguageId, _tmpSubruleIds, _tmpRuleType, _tmpNextId, _tmpPreviousId, _tmpPreviousInterpretation, _tmpNextInterpretation, _tmpInterpretationIds, _tmpGeneralInterpretationIds, _tmpContainsInterpretation, _tmpNextCommittee, _tmpPreviousCommittee, _tmpDynamicContents, _tmpDiagrams);
                    // The lookup uses the row's id column, the same value used as the key in the
                    // first pass.
                    ArrayList<LinkEntity> _tmpLinksCollection = linksCollection.get(cursor.getString(indexId));
                    if (_tmpLinksCollection == null) {
                        // Fallback so every item carries a non-null list.
                        _tmpLinksCollection = new ArrayList<>();
                    }
                    _item = new RuleWithLinks(_tmpRule, _tmpLinksCollection);
                    // Items are appended in cursor order; the query has no ORDER BY, so SQLite
                    // decides that order.
                    _result.add(_item);
                }
                // Assigned only after every row has been mapped.
                res = _result;
                // Marked successful after the full list is built.
                database.setTransactionSuccessful();
            } finally {
                // The cursor is closed whether mapping succeeded or failed.
                cursor.close();
                // The statement goes back to Room's pool.
                statement.release();
            }
        } finally {
            // The transaction ends after the cursor and statement have been released.
            database.endTransaction();
        }
        // An empty list when nothing matched.
        return res;
    }

    // Loads every rule whose languageId matches, with links. An argument of '%' matches every
    // non-NULL languageId, and with more than 999 distinct ids attachLinks splits the link query
    // into chunks.
    @Override
    public List<RuleWithLinks> getAllByLanguage(String language) {
        // The only filter is languageId, so this is the broadest of the queries.
        final String sql = "SELECT * FROM rules WHERE rules.languageId LIKE ?";
        // One placeholder, for the language pattern.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null language binds NULL and matches nothing, so an empty list is returned.
        if (language == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, language);
        }
        // Throws when called from a context that is running a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The transaction covers the rules query and every chunked link query.
        database.beginTransaction();
        List<RuleWithLinks> res = null;
        try {
            // The result may be copied into memory when it exceeds one cursor window.
            final Cursor cursor = DBUtil.query(database, statement, true, null);
            try {
                // All column indexes are resolved before the first row is read.
                final int indexDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int indexCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "codeName");
                final int indexParentCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "parentCodeName");
                final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int indexOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                final int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int indexProposedStatement = CursorUtil.getColumnIndexOrThrow(cursor, "proposedStatement");
                final int indexEdition = CursorUtil.getColumnIndexOrThrow(cursor, "edition");
                final int indexLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                final int indexSubRuleIds = CursorUtil.getColumnIndexOrThrow(cursor, "subRuleIds");
                final int indexRuleType = CursorUtil.getColumnIndexOrThrow(cursor, "ruleType");
                final int indexNextId = CursorUtil.getColumnIndexOrThrow(cursor, "nextId");
                final int indexPreviousId = CursorUtil.getColumnIndexOrThrow(cursor, "previousId");
                final int indexPreviousInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "previousInterpretation");
                final int indexNextInterpretation = CursorUtil.getColumnIndexOrThrow(cursor, "nextInterpretation");
                final int indexInterpretationIds = CursorUtil.getColumnIndexOrThrow(cursor, "interpretationIds");
                final int indexGeneralInterpretationIds =
                        CursorUtil.getColumnIndexOrThrow(cursor, "generalInterpretationIds");
                final int indexContainsInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "containsInterpretation");
                final int indexNextCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "nextCommittee");
                final int indexPreviousCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "previousCommittee");
                // This name must match the table column, dynamicContent.
                final int indexDynamicContents = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicContent");
                final int indexDiagrams = CursorUtil.getColumnIndexOrThrow(cursor, "diagrams");
                // Can grow to one entry per rule in the language; attachLinks chunks the key set
                // when needed.
                final ArrayMap<String, ArrayList<LinkEntity>> linksCollection = new ArrayMap<>();
                // Collects the distinct ids only.
                while (cursor.moveToNext()) {
                    final String tmpKey = cursor.getString(indexId);
                    if (linksCollection.get(tmpKey) == null) {
                        linksCollection.put(tmpKey, new ArrayList<>());
                    }
                }
                // Resets the cursor for the mapping pass.
                cursor.moveToPosition(-1);
                // Runs before the mapping loop so each list is complete when it is handed out.
                attachLinks(linksCollection);
                // Presized to the number of matched rows.
                final List<RuleWithLinks> _result = new ArrayList<>(cursor.getCount());
                // Maps each row into one RuleWithLinks.
                while (cursor.moveToNext()) {
                    final RuleWithLinks _item;
                    final RuleEntity _tmpRule;
                    final String _tmpDbId;
                    if (cursor.isNull(indexDbId)) {
                        _tmpDbId = null;
                    } else {
                        _tmpDbId = cursor.getString(indexDbId);
                    }
                    final String _tmpId;
                    if (cursor.isNull(indexId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(indexId);
                    }
                    final String _tmpCodeName;
                    if (cursor.isNull(indexCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = cursor.getString(indexCodeName);
                    }
                    final String _tmpParentCodeName;
                    if (cursor.isNull(indexParentCodeName)) {
                        _tmpParentCodeName = null;
                    } else {
                        _tmpParentCodeName = cursor.getString(indexParentCodeName);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(indexTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(indexTitle);
                    }
                    final String _tmpNumber;
                    if (cursor.isNull(indexNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(indexNumber);
                    }
                    final float _tmpOrder;
                    // Primitive float read, no null check.
                    _tmpOrder = cursor.getFloat(indexOrder);
                    final String _tmpDescription;
                    if (cursor.isNull(indexDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(indexDescription);
                    }
                    final String _tmpProposedStatement;
                    if (cursor.isNull(indexProposedStatement)) {
                        _tmpProposedStatement = null;
                    } else {
                        _tmpProposedStatement = cursor.getString(indexProposedStatement);
                    }
                    final Edition _tmpEdition;
                    final String _tmp;
                    if (cursor.isNull(indexEdition)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(indexEdition);
                    }
                    // Converts the edition text through Converters.
                    _tmpEdition = converters.toSortMode(_tmp);
                    final String _tmpLanguageId;
                    if (cursor.isNull(indexLanguageId)) {
                        _tmpLanguageId = null;
                    } else {
                        _tmpLanguageId = cursor.getString(indexLanguageId);
                    }
                    final String _tmp_1;
                    if (cursor.isNull(indexSubRuleIds)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getString(indexSubRuleIds);
                    }
                    final List<String> _tmpSubruleIds;
                    // The list column is decoded by parseStringList.
                    _tmpSubruleIds = converters.parseStringList(_tmp_1);
                    final RuleType _tmpRuleType;
                    final String _tmp_2;
                    if (cursor.isNull(indexRuleType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(indexRuleType);
                    }
                    // The ruleType text is converted to a RuleType.
                    _tmpRuleType = converters.toFilterMode(_tmp_2);
                    final String _tmpNextId;
                    if (cursor.isNull(indexNextId)) {
                        _tmpNextId = null;
                    } else {
                        _tmpNextId = cursor.getString(indexNextId);
                    }
                    final String _tmpPreviousId;
                    if (cursor.isNull(indexPreviousId)) {
                        _tmpPreviousId = null;
                    } else {
                        _tmpPreviousId = cursor.getString(indexPreviousId);
                    }
                    final String _tmp_3;
                    if (cursor.isNull(indexPreviousInterpretation)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(indexPreviousInterpretation);
                    }
                    final List<String> _tmpPreviousInterpretation;
                    _tmpPreviousInterpretation = converters.parseStringList(_tmp_3);
                    final String _tmp_4;
                    if (cursor.isNull(indexNextInterpretation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(indexNextInterpretation);
                    }
                    final List<String> _tmpNextInterpretation;
                    _tmpNextInterpretation = converters.parseStringList(_tmp_4);
                    final String _tmp_5;
                    if (cursor.isNull(indexInterpretationIds)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(indexInterpretationIds);
                    }
                    final List<String> _tmpInterpretationIds;
                    _tmpInterpretationIds = converters.parseStringList(_tmp_5);
                    final String _tmp_6;
                    if (cursor.isNull(indexGeneralInterpretationIds)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(indexGeneralInterpretationIds);
                    }
                    final List<String> _tmpGeneralInterpretationIds;
                    _tmpGeneralInterpretationIds = converters.parseStringList(_tmp_6);
                    final boolean _tmpContainsInterpretation;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(indexContainsInterpretation);
                    // Any nonzero stored value gives true.
                    _tmpContainsInterpretation = _tmp_7 != 0;
                    final String _tmp_8;
                    if (cursor.isNull(indexNextCommittee)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(indexNextCommittee);
                    }
                    final List<String> _tmpNextCommittee;
                    _tmpNextCommittee = converters.parseStringList(_tmp_8);
                    final String _tmp_9;
                    if (cursor.isNull(indexPreviousCommittee)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(indexPreviousCommittee);
                    }
                    final List<String> _tmpPreviousCommittee;
                    _tmpPreviousCommittee = converters.parseStringList(_tmp_9);
                    final String _tmp_10;
                    if (cursor.isNull(indexDynamicContents)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getString(indexDynamicContents);
                    }
                    final List<String> _tmpDynamicContents;
                    _tmpDynamicContents = converters.parseStringList(_tmp_10);
                    final String _tmp_11;
                    if (cursor.isNull(indexDiagrams)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = cursor.getString(indexDiagrams);
                    }
                    final List<String> _tmpDiagrams;
                    _tmpDiagrams = converters.parseStringList(_tmp_11);
                    // Argument order must follow the RuleEntity constructor, as in the other
                    // blocks.
                    _tmpRule = new RuleEntity(_tmpDbId, _tmpId, _tmpCodeName, _tmpParentCodeName, _tmpTitle, _tmpNumber, _tmpOrder, _tmpDescription, _tmpProposedStatement, _tmpEdition, _tmpLanguageId, _tmpSubruleIds, _tmpRuleType, _tmpNextId, _tmpPreviousId, _tmpPreviousInterpretation, _tmpNextInterpretation, _tmpInterpretationIds, _tmpGeneralInterpretationIds, _tmpContainsInterpretation, _tmpNextCommittee, _tmpPreviousCommittee, _tmpDynamicContents, _tmpDiagrams);
                    // The map lookup uses the row's id column.
                    ArrayList<LinkEntity> _tmpLinksCollection = linksCollection.get(cursor.getString(indexId));
                    if (_tmpLinksCollection == null) {
                        // Keeps the links non-null for every item.
                        _tmpLinksCollection = new ArrayList<>();
                    }
                    _item = new RuleWithLinks(_tmpRule, _tmpLinksCollection);
                    // One item per row, in cursor order.
                    _result.add(_item);
                }
                // Assigned only after the loop finishes without error.
                res = _result;
                // Marks the read as complete.
                database.setTransactionSuccessful();
            } finally {
                // Releases the cursor first.
                cursor.close();
                // Returns the statement to the pool.
                statement.release();
            }
        } finally {
            // Ends the transaction.
            database.endTransaction();
        }
        // Possibly empty, never null on a normal return.
        return res;
    }

    // Returns the rules whose edition column and languageId both match, each with its links. The
    // first parameter is compared with the edition column as text, so it must be in the stored
    // text form, not an Edition value. No match gives an empty list.
    @Override
    public List<RuleWithLinks> getAllByLanguageAndKey(String edition, String language) {
        // Both columns are compared with LIKE, so wildcard characters in either argument widen the
        // match.
        final String sql = "SELECT * FROM rules WHERE rules.edition LIKE ? AND rules.languageId LIKE ?";
        // Two placeholders: edition first, language second.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null edition binds NULL and matches no row.
        if (edition == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, edition);
        }
        // A null language likewise matches no row.
        if (language == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, language);
        }
        // Throws when called from a context that is running a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Rules and their links are read inside one transaction.
        database.beginTransaction();
        List<RuleWithLinks> res = null;
        try {
            // A large result may be copied into memory because the true flag is passed.
            final Cursor cursor = DBUtil.query(database, statement, true, null);
            try {
                // Indexes are looked up by name and reused for every row.
                final int indexDbId = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
                final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int indexCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "codeName");
                final int indexParentCodeName = CursorUtil.getColumnIndexOrThrow(cursor, "parentCodeName");
                final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                final int indexOrder = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                final int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int indexProposedStatement = CursorUtil.getColumnIndexOrThrow(cursor, "proposedStatement");
                final int indexEdition = CursorUtil.getColumnIndexOrThrow(cursor, "edition");
                final int indexLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                final int indexSubRuleIds = CursorUtil.getColumnIndexOrThrow(cursor, "subRuleIds");
                final int indexRuleType = CursorUtil.getColumnIndexOrThrow(cursor, "ruleType");
                final int indexNextId = CursorUtil.getColumnIndexOrThrow(cursor, "nextId");
                final int indexPreviousId = CursorUtil.getColumnIndexOrThrow(cursor, "previousId");
                final int indexPreviousInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "previousInterpretation");
                final int indexNextInterpretation = CursorUtil.getColumnIndexOrThrow(cursor, "nextInterpretation");
                final int indexInterpretationIds = CursorUtil.getColumnIndexOrThrow(cursor, "interpretationIds");
                final int indexGeneralInterpretationIds =
                        CursorUtil.getColumnIndexOrThrow(cursor, "generalInterpretationIds");
                final int indexContainsInterpretation =
                        CursorUtil.getColumnIndexOrThrow(cursor, "containsInterpretation");
                final int indexNextCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "nextCommittee");
                final int indexPreviousCommittee = CursorUtil.getColumnIndexOrThrow(cursor, "previousCommittee");
                // Column name dynamicContent, singular.
                final int indexDynamicContents = CursorUtil.getColumnIndexOrThrow(cursor, "dynamicContent");
                final int indexDiagrams = CursorUtil.getColumnIndexOrThrow(cursor, "diagrams");
                // Distinct ids of the matched rules, each with an empty list to fill.
                final ArrayMap<String, ArrayList<LinkEntity>> linksCollection = new ArrayMap<>();
                // The first pass reads only the id column.
                while (cursor.moveToNext()) {
                    final String tmpKey = cursor.getString(indexId);
                    if (linksCollection.get(tmpKey) == null) {
                        linksCollection.put(tmpKey, new ArrayList<>());
                    }
                }
                // Rewinds for the mapping pass.
                cursor.moveToPosition(-1);
                // Loads the links for all collected ids, in chunks of at most 999.
                attachLinks(linksCollection);
                // Capacity equals the number of matched rows.
                final List<RuleWithLinks> _result = new ArrayList<>(cursor.getCount());
                // Every matched row becomes one item.
                while (cursor.moveToNext()) {
                    final RuleWithLinks _item;
                    final RuleEntity _tmpRule;
                    final String _tmpDbId;
                    if (cursor.isNull(indexDbId)) {
                        _tmpDbId = null;
                    } else {
                        _tmpDbId = cursor.getString(indexDbId);
                    }
                    final String _tmpId;
                    if (cursor.isNull(indexId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(indexId);
                    }
                    final String _tmpCodeName;
                    if (cursor.isNull(indexCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = cursor.getString(indexCodeName);
                    }
                    final String _tmpParentCodeName;
                    if (cursor.isNull(indexParentCodeName)) {
                        _tmpParentCodeName = null;
                    } else {
                        _tmpParentCodeName = cursor.getString(indexParentCodeName);
                    }
                    final String _tmpTitle;
                    if (cursor.isNull(indexTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(indexTitle);
                    }
                    final String _tmpNumber;
                    if (cursor.isNull(indexNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = cursor.getString(indexNumber);
                    }
                    final float _tmpOrder;
                    // Primitive float, no null check.
                    _tmpOrder = cursor.getFloat(indexOrder);
                    final String _tmpDescription;
                    if (cursor.isNull(indexDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = cursor.getString(indexDescription);
                    }
                    final String _tmpProposedStatement;
                    if (cursor.isNull(indexProposedStatement)) {
                        _tmpProposedStatement = null;
                    } else {
                        _tmpProposedStatement = cursor.getString(indexProposedStatement);
                    }
                    final Edition _tmpEdition;
                    final String _tmp;
                    if (cursor.isNull(indexEdition)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(indexEdition);
                    }
                    // The stored edition text goes back through toSortMode, the reverse of what
                    // the query compared as text.
                    _tmpEdition = converters.toSortMode(_tmp);
                    final String _tmpLanguageId;
                    if (cursor.isNull(indexLanguageId)) {
                        _tmpLanguageId = null;
                    } else {
                        _tmpLanguageId = cursor.getString(indexLanguageId);
                    }
                    final String _tmp_1;
                    if (cursor.isNull(indexSubRuleIds)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getString(indexSubRuleIds);
                    }
                    final List<String> _tmpSubruleIds;
                    _tmpSubruleIds = converters.parseStringList(_tmp_1);
                    final RuleType _tmpRuleType;
                    final String _tmp_2;
                    if (cursor.isNull(indexRuleType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(indexRuleType);
                    }
                    // Converts the ruleType text to a RuleType.
                    _tmpRuleType = converters.toFilterMode(_tmp_2);
                    final String _tmpNextId;
                    if (cursor.isNull(indexNextId)) {
                        _tmpNextId = null;
                    } else {
                        _tmpNextId = cursor.getString(indexNextId);
                    }
                    final String _tmpPreviousId;
                    if (cursor.isNull(indexPreviousId)) {
                        _tmpPreviousId = null;
                    } else {
                        _tmpPreviousId = cursor.getString(indexPreviousId);
                    }
                    final String _tmp_3;
                    if (cursor.isNull(indexPreviousInterpretation)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(indexPreviousInterpretation);
                    }
                    final List<String> _tmpPreviousInterpretation;
                    _tmpPreviousInterpretation = converters.parseStringList(_tmp_3);
                    final String _tmp_4;
                    if (cursor.isNull(indexNextInterpretation)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(indexNextInterpretation);
                    }
                    final List<String> _tmpNextInterpretation;
                    _tmpNextInterpretation = converters.parseStringList(_tmp_4);
                    final String _tmp_5;
                    if (cursor.isNull(indexInterpretationIds)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getString(indexInterpretationIds);
                    }
                    final List<String> _tmpInterpretationIds;
                    _tmpInterpretationIds = converters.parseStringList(_tmp_5);
                    final String _tmp_6;
                    if (cursor.isNull(indexGeneralInterpretationIds)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(indexGeneralInterpretationIds);
                    }
                    final List<String> _tmpGeneralInterpretationIds;
                    _tmpGeneralInterpretationIds = converters.parseStringList(_tmp_6);
                    final boolean _tmpContainsInterpretation;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(indexContainsInterpretation);
                    // Zero is false, anything else true.
                    _tmpContainsInterpretation = _tmp_7 != 0;
                    final String _tmp_8;
                    if (cursor.isNull(indexNextCommittee)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = cursor.getString(indexNextCommittee);
                    }
                    final List<String> _tmpNextCommittee;
                    _tmpNextCommittee = converters.parseStringList(_tmp_8);
                    final String _tmp_9;
                    if (cursor.isNull(indexPreviousCommittee)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(indexPreviousCommittee);
                    }
                    final List<String> _tmpPreviousCommittee;
                    _tmpPreviousCommittee = converters.parseStringList(_tmp_9);
                    final String _tmp_10;
                    if (cursor.isNull(indexDynamicContents)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getString(indexDynamicContents);
                    }
                    final List<String> _tmpDynamicContents;
                    _tmpDynamicContents = converters.parseStringList(_tmp_10);
                    final String _tmp_11;
                    if (cursor.isNull(indexDiagrams)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = cursor.getString(indexDiagrams);
                    }
                    final List<String> _tmpDiagrams;
                    _tmpDiagrams = converters.parseStringList(_tmp_11);
                    // Argument order matches the other mapping blocks and the RuleEntity
                    // constructor.
                    _tmpRule = new RuleEntity(_tmpDbId, _tmpId, _tmpCodeName, _tmpParentCodeName, _tmpTitle, _tmpNumber, _tmpOrder, _tmpDescription, _tmpProposedStatement, _tmpEdition, _tmpLanguageId, _tmpSubruleIds, _tmpRuleType, _tmpNextId, _tmpPreviousId, _tmpPreviousInterpretation, _tmpNextInterpretation, _tmpInterpretationIds, _tmpGeneralInterpretationIds, _tmpContainsInterpretation, _tmpNextCommittee, _tmpPreviousCommittee, _tmpDynamicContents, _tmpDiagrams);
                    // Finds the list filled by attachLinks for this row's id.
                    ArrayList<LinkEntity> _tmpLinksCollection = linksCollection.get(cursor.getString(indexId));
                    if (_tmpLinksCollection == null) {
                        // Empty list fallback.
                        _tmpLinksCollection = new ArrayList<>();
                    }
                    _item = new RuleWithLinks(_tmpRule, _tmpLinksCollection);
                    // Items keep cursor order.
                    _result.add(_item);
                }
                // Set after every row has been mapped.
                res = _result;
                // The transaction is marked successful only on full success.
                database.setTransactionSuccessful();
            } finally {
                // The cursor is closed on every path.
                cursor.close();
                // The pooled statement is returned on every path.
                statement.release();
            }
        } finally {
            // Ends the transaction.
            database.endTransaction();
        }
        // An empty list when no row matched.
        return res;
    }

    // Fills, in place, the list mapped to each rule id with the links joined to that id through
    // ruleLinks. The caller's map owns the lists and nothing is returned; ids with no junction
    // rows keep an empty list. No transaction is opened here, so consistency with the rules read
    // comes from the caller's transaction.
    public final void attachLinks(final ArrayMap<String, ArrayList<LinkEntity>> linksCollections) {
        // keys are queried in chunks of at most 999
        final Set<String> linkCollectionKeys = linksCollections.keySet();
        // nothing to load for an empty map
        if (linkCollectionKeys.isEmpty()) {
            // No ids means there is nothing to match, so no query is issued.
            return;
        }
        // check if we exceeded the limit, if so, chunk the request
        if (linksCollections.size() > 999) {
            // Chunks hold at most 999 ids, the default maximum number of bound parameters in older
            // SQLite builds. The lists in each chunk are the caller's own objects, so links
            // appended while a chunk is processed land in the original map.
            ArrayMap<String, ArrayList<LinkEntity>> tmpMap =
                    new ArrayMap<>(999);
            // The map size is read once; the loop walks the map by index up to it.
            final int limitCounter = linksCollections.size();
            int mapIndex = 0;
            int tmpIndex = 0;
            // For example, 2,500 ids give chunks of 999 and 999 inside the loop, and 502 after it.
            while (mapIndex < limitCounter) {
                // keyAt and valueAt read by position, so every key is visited exactly once, and
                // each id is queried in exactly one chunk.
                tmpMap.put(linksCollections.keyAt(mapIndex), linksCollections.valueAt(mapIndex));
                mapIndex++;
                tmpIndex++;
                // Each recursive call receives at most 999 keys and so takes the single-query path
                // below instead of splitting again.
                if (tmpIndex == 999) {
                    // the chunk is full, process it
                    attachLinks(tmpMap);
                    // start a new chunk for the upcoming items
                    tmpMap = new ArrayMap<>(999);
                    // Counts the next chunk from zero.
                    tmpIndex = 0;
                }
            }
            // process the remaining items
            if (tmpIndex > 0) {
                // Handles the last partial chunk. When the size is an exact multiple, such as
                // 1,998, tmpIndex is 0 after the loop and no empty call is made.
                attachLinks(tmpMap);
            }
            // The chunked calls have already filled every list, so the full-size query below must
            // not also run.
            return;
        }
        // From here on, the map has at most 999 keys.
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // Columns come back in the order codeName, linkId, type, urlSlug, junction id, and the
        // fixed indexes 0 to 4 in the read loop rely on that order. The inner join keeps only
        // junction rows whose codeName exists in links.
        stringBuilder.append("SELECT `links`.`codeName` AS `codeName`,`links`.`linkId` AS `linkId`,`links`.`ty"
                + "pe` AS `type`,`links`.`urlSlug` AS `urlSlug`,_junction.`id` FROM `ruleLin"
                + "ks` AS _junction INNER JOIN `links` ON (_junction.`codeName` = `links`.`c"
                + "odeName`) WHERE _junction.`id` IN (");
        // One placeholder per key; for example, three keys give 'IN (?,?,?)'.
        final int argPosition = linkCollectionKeys.size();
        // Writes the placeholders separated by commas.
        StringUtil.appendPlaceholders(stringBuilder, argPosition);
        stringBuilder.append(")");
        final String sql = stringBuilder.toString();
        // Sized to the key count, so every placeholder gets a bound value.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argPosition);
        // Bind positions start at 1. Keys are bound in the set's iteration order, which does not
        // matter for IN.
        int argPositionTmp = 1;
        for (String linksCollectionKey : linkCollectionKeys) {
            // A null key binds NULL. IN never matches NULL, so that key keeps its empty list.
            if (linksCollectionKey == null) {
                statement.bindNull(argPositionTmp);
            } else {
                statement.bindString(argPositionTmp, linksCollectionKey);
            }
            // Advances to the next placeholder position.
            argPositionTmp++;
        }
        // false: the rows are read in one forward pass, so no copy is requested. This query runs
        // inside whatever transaction the caller holds.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // One result row per junction row that joins a link. A rule with three links yields
            // three rows and three appended LinkEntity objects; a pair that appears twice is
            // appended twice.
            while (cursor.moveToNext()) {
                // Column 4 is the junction id, which is the key into the caller's map.
                final ArrayList<LinkEntity> values = linksCollections.get(
                        cursor.getString(4));
                // A row whose id is not a key in the map is skipped rather than adding a new
                // entry.
                if (values != null) {
                    final String tmpCodeName;
                    // Indexes 0 to 3 follow the SELECT list order, starting with codeName.
                    if (cursor.isNull(0)) {
                        tmpCodeName = null;
                    } else {
                        tmpCodeName = cursor.getString(0);
                    }
                    final String tmpLinkId;
                    // Index 1 holds linkId.
                    if (cursor.isNull(1)) {
                        tmpLinkId = null;
                    } else {
                        tmpLinkId = cursor.getString(1);
                    }
                    final String tmpType;
                    // Index 2 holds type.
                    if (cursor.isNull(2)) {
                        tmpType = null;
                    } else {
                        tmpType = cursor.getString(2);
                    }
                    final String tmpUrlSlug;
                    // Index 3 holds urlSlug.
                    if (cursor.isNull(3)) {
                        tmpUrlSlug = null;
                    } else {
                        tmpUrlSlug = cursor.getString(3);
                    }
                    // Appends to the caller's list object; the RuleWithLinks built later holds
                    // this same list.
                    values.add(new LinkEntity(tmpCodeName, tmpLinkId, tmpType, tmpUrlSlug));
                }
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
    }
}
