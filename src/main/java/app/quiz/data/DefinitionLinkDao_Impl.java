/*
 * Writes junction rows that tie a definition id to a code name, and reads definitions together
 * with their LinkEntity lists. Both readers follow the same path. They query definitions with
 * LIKE, walk the cursor once to collect each distinct id as a key with an empty list, and rewind.
 * loadLinks then fills every list from IN queries over the definitionLinks junction joined to
 * links. A second walk builds each DefinitionWithLinks. The converter turns the stored
 * definitionFor text into a list.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.Converters;
import app.database.entity.DefinitionEntity;
import app.database.entity.DefinitionLinkEntity;
import app.database.entity.LinkEntity;
import app.model2.DefinitionWithLinks;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * insertDefinitionLinks writes rows, and the two finders read them; loadLinks is shared by both
 * finders.
 */
public final class DefinitionLinkDao_Impl implements DefinitionLinkDao {
  public final RoomDatabase database;

  /**
   * Converter for the definitionFor column, which is stored as one string and read back as a list
   * of strings.
   */
  public final Converters converter = new Converters();

  /**
   * Prepared INSERT OR IGNORE for the junction table. A row that breaks a uniqueness constraint is
   * skipped silently, and the rest of the list is still inserted.
   */
  public final EntityInsertionAdapter<DefinitionLinkEntity> insertAdapter;

  public DefinitionLinkDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DefinitionLinkEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 1 binds the definition id that loadLinks later matches against, and position 2
        // binds the codeName that joins to the links table.
        return "INSERT OR IGNORE INTO `definitionLinks` (`id`,`codeName`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DefinitionLinkEntity entity) {
        if (entity.definitionLinkId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.definitionLinkId);
        }
        if (entity.definitionCodeName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.definitionCodeName);
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. Either every row that is not ignored is written,
   * or, if the insert throws, none is.
   */
  @Override
  public void insertDefinitionLinks(final List<DefinitionLinkEntity> definitionLinks) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(definitionLinks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every definition whose languageId matches the argument as a LIKE pattern, each with
   * its links. When nothing matches, the result is an empty list, because loadLinks returns at
   * once for an empty key set.
   */
  @Override
  public List<DefinitionWithLinks> findDefinitionsByLanguage(final String languageId) {
    final String _sql = "SELECT * FROM definitions WHERE definitions.languageId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The definitions query and the link queries in loadLinks share this transaction, so the
      // links read belong to the same state of the database as the definitions.
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // Indices are found by name, so the code does not depend on the table's column order; a
        // missing column throws.
        final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName");
        final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
        final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
        final int _cursorIndexOfDefinitionFor = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionFor");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
        final int _cursorIndexOfIsInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterpretation");
        // Maps each definition id to the list that its links will be added to.
        final ArrayMap<String, ArrayList<LinkEntity>> _collectionLinks = new ArrayMap<String, ArrayList<LinkEntity>>();
        while (_cursor.moveToNext()) {
          // The id is read without a null check, so a null id becomes a null key. Rows with the
          // same id share one list: for example, two rows with id "d1" both end up holding the
          // same links.
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (_collectionLinks.get(_tmpKey) == null) {
            _collectionLinks.put(_tmpKey, new ArrayList<LinkEntity>());
          }
        }
        // Rewinds to before the first row so the second loop starts at row 0. Without it, the
        // cursor would already be past the end and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fills the lists in place; the map values are the same ArrayList objects that the second
        // pass reads back.
        loadLinks(_collectionLinks);;
        // Sized to the row count, one result per definition row.
        final List<DefinitionWithLinks> _result = new ArrayList<DefinitionWithLinks>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DefinitionWithLinks _item;
          final DefinitionEntity _tmpDefinition;
          final String _tmpDbId;
          if (_cursor.isNull(_cursorIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = _cursor.getString(_cursorIndexOfDbId);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCodeName;
          if (_cursor.isNull(_cursorIndexOfCodeName)) {
            _tmpCodeName = null;
          } else {
            _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
          }
          final String _tmpTerm;
          if (_cursor.isNull(_cursorIndexOfTerm)) {
            _tmpTerm = null;
          } else {
            _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
          }
          final String _tmpDefinitionText;
          if (_cursor.isNull(_cursorIndexOfDefinition)) {
            _tmpDefinitionText = null;
          } else {
            _tmpDefinitionText = _cursor.getString(_cursorIndexOfDefinition);
          }
          final List<String> _tmpDefinitionFor;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDefinitionFor)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDefinitionFor);
          }
          // Both the stored text and a SQL NULL are handed to the converter, which builds the
          // list.
          _tmpDefinitionFor = converter.parseStringList(_tmp);
          final String _tmpLanguageId;
          if (_cursor.isNull(_cursorIndexOfLanguageId)) {
            _tmpLanguageId = null;
          } else {
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
          }
          final boolean _tmpIsInterpretation;
          final int _tmp_1;
          // isInterpretation is stored as an integer: any nonzero value, such as 1 or 2, reads as
          // true, and 0 reads as false.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterpretation);
          _tmpIsInterpretation = _tmp_1 != 0;
          _tmpDefinition = new DefinitionEntity(_tmpDbId,_tmpId,_tmpCodeName,_tmpTerm,_tmpDefinitionText,_tmpDefinitionFor,_tmpLanguageId,_tmpIsInterpretation);
          final ArrayList<LinkEntity> _tmpLinksCollection;
          // Links are looked up by the same id column that served as the key in the first pass.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          _tmpLinksCollection = _collectionLinks.get(_tmpKey_1);
          // If the id has no entry in the map, the item still gets an empty, non-null links list.
          if (_tmpLinksCollection == null) {
            _item = new DefinitionWithLinks(_tmpDefinition,new ArrayList<LinkEntity>());
          } else {
            _item = new DefinitionWithLinks(_tmpDefinition,_tmpLinksCollection);
          }
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Matches both codeName and languageId as LIKE patterns and returns the first matching
   * definition with its links, or null when no row matches. Links are loaded for the id of every
   * matching row, although only the first row becomes the result.
   */
  @Override
  public DefinitionWithLinks findDefinition(final String codeName, final String languageId) {
    final String _sql = "SELECT * FROM definitions WHERE definitions.codeName LIKE ? AND definitions.languageId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (codeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeName);
    }
    _argIndex = 2;
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "codeName");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfDefinitionFor = CursorUtil.getColumnIndexOrThrow(_cursor, "definitionFor");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfIsInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterpretation");
      final ArrayMap<String, ArrayList<LinkEntity>> _collectionLinks = new ArrayMap<String, ArrayList<LinkEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (_collectionLinks.get(_tmpKey) == null) {
          _collectionLinks.put(_tmpKey, new ArrayList<LinkEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      loadLinks(_collectionLinks);;
      final DefinitionWithLinks _result;
      // moveToFirst jumps straight to row 0 after the key pass; any further rows are not returned.
      if (_cursor.moveToFirst()) {
        final DefinitionEntity _tmpDefinition;
        final String _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getString(_cursorIndexOfDbId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCodeName;
        if (_cursor.isNull(_cursorIndexOfCodeName)) {
          _tmpCodeName = null;
        } else {
          _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
        }
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        final String _tmpDefinitionText;
        if (_cursor.isNull(_cursorIndexOfDefinition)) {
          _tmpDefinitionText = null;
        } else {
          _tmpDefinitionText = _cursor.getString(_cursorIndexOfDefinition);
        }
        final List<String> _tmpDefinitionFor;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDefinitionFor)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDefinitionFor);
        }
        _tmpDefinitionFor = converter.parseStringList(_tmp);
        final String _tmpLanguageId;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguageId = null;
        } else {
          _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
        }
        final boolean _tmpIsInterpretation;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInterpretation);
        _tmpIsInterpretation = _tmp_1 != 0;
        _tmpDefinition = new DefinitionEntity(_tmpDbId,_tmpId,_tmpCodeName,_tmpTerm,_tmpDefinitionText,_tmpDefinitionFor,_tmpLanguageId,_tmpIsInterpretation);
        final ArrayList<LinkEntity> _tmpLinksCollection;
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        _tmpLinksCollection = _collectionLinks.get(_tmpKey_1);
        if (_tmpLinksCollection == null) {
          _result = new DefinitionWithLinks(_tmpDefinition,new ArrayList<LinkEntity>());
        } else {
          _result = new DefinitionWithLinks(_tmpDefinition,_tmpLinksCollection);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to each list in _map the LinkEntity rows whose junction id equals its key; it adds to
   * the existing lists and does not replace them. Both finders call it with their map of
   * definition ids.
   */
  public final void loadLinks(@NonNull final ArrayMap<String, ArrayList<LinkEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to load, so it returns before any SQL is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys each query stays within 999 bound parameters, SQLite's historical default
    // limit on host parameters. For example, 2500 keys give batches of 999, 999 and 502.
    if (_map.size() > 999) {
      // Load the relation in batches of at most 999 keys.
      ArrayMap<String, ArrayList<LinkEntity>> _batch = new ArrayMap<String, ArrayList<LinkEntity>>(999);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      int _batchSize = 0;
      while (_mapIndex < _mapSize) {
        // Batches reuse the original list objects as values, so links added while a batch loads
        // land in _map's lists as well.
        _batch.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _batchSize++;
        if (_batchSize == 999) {
          // A full batch has exactly 999 keys, so the recursive call takes the direct query path
          // below and does not split again.
          loadLinks(_batch);
          _batch = new ArrayMap<String, ArrayList<LinkEntity>>(999);
          _batchSize = 0;
        }
      }
      // Loads the last partial batch; the check skips an empty batch when the key count is an
      // exact multiple of 999.
      if (_batchSize > 0) {
        loadLinks(_batch);
      }
      // Every batch has been loaded, so the single-query path below is skipped.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list fixes result columns 0 to 4 as codeName, linkId, type, urlSlug and the
    // junction id, and the fixed indices below depend on that order.
    _stringBuilder.append("SELECT `links`.`codeName` AS `codeName`,`links`.`linkId` AS `linkId`,`links`.`type` AS `type`,`links`.`urlSlug` AS `urlSlug`,_junction.`id` FROM `definitionLinks` AS _junction INNER JOIN `links` ON (_junction.`codeName` = `links`.`codeName`) WHERE _junction.`id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    // The argument count equals the key count, and the loop binds the keys in key-set order, one
    // per placeholder.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own, so it runs inside whatever transaction the caller has open.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // _junction.id;
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfCodeName = 0;
      final int _cursorIndexOfLinkId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfUrlSlug = 3;
      while (_cursor.moveToNext()) {
        // The junction id in column 4 picks the list the link belongs to; a row whose key has no
        // list in the map is skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LinkEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkEntity _item_1;
          final String _tmpCodeName;
          if (_cursor.isNull(_cursorIndexOfCodeName)) {
            _tmpCodeName = null;
          } else {
            _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
          }
          final String _tmpLinkId;
          if (_cursor.isNull(_cursorIndexOfLinkId)) {
            _tmpLinkId = null;
          } else {
            _tmpLinkId = _cursor.getString(_cursorIndexOfLinkId);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpUrlSlug;
          if (_cursor.isNull(_cursorIndexOfUrlSlug)) {
            _tmpUrlSlug = null;
          } else {
            _tmpUrlSlug = _cursor.getString(_cursorIndexOfUrlSlug);
          }
          // A definition id tied to a code name that has two links gets both links, and an id tied
          // to two code names gets the links of each.
          _item_1 = new LinkEntity(_tmpCodeName,_tmpLinkId,_tmpType,_tmpUrlSlug);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
