/*
 * Builds the Room database behind the data layer: an SQLite open helper whose callbacks create,
 * drop, open and check twenty tables at schema version 1, change tracking for those same tables, a
 * way to wipe them, and one lazily built DAO object per accessor. Room calls createOpenHelper and
 * createInvalidationTracker during setup. The helper's callback later runs createAllTables on a
 * new file, onValidateSchema when checking an existing one, and onOpen last, which stores the
 * connection and starts tracking. The table list repeats in creation, dropping, validation,
 * tracking and clearing, and all five must stay in step.
 */
package com.garmelia.android.rulesofgolf.common.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.quiz.data.AnswerDao;
import app.quiz.data.AnswerDao2;
import app.quiz.data.ConfigDao;
import app.quiz.data.DefinitionDao;
import app.quiz.data.DefinitionDao2;
import app.quiz.data.DefinitionLinkDao;
import app.quiz.data.ItemDao;
import app.quiz.data.LanguageDao;
import app.quiz.data.LinkDao;
import app.quiz.data.LinkDao2;
import app.quiz.data.LocalizedTextDao;
import app.quiz.data.PageDao;
import app.quiz.data.PhraseDao;
import app.quiz.data.QuestionDao;
import app.quiz.data.QuestionDao2;
import app.quiz.data.QuizDao;
import app.quiz.data.QuizDao2;
import app.quiz.data.QuizDao3;
import app.quiz.data.ScoreDao;
import app.quiz.data.TermDao;
import app.quiz.data.AnswerDaoImpl;
import app.quiz.data.VeldeNixDiagramCarouselDao_Impl;
import app.quiz.data.AppLinkDao_Impl;
import app.quiz.data.VideoDao_Impl;
import app.quiz.data.DefinitionDaoImpl;
import app.quiz.data.DefinitionLinkDao_Impl;
import app.quiz.data.EntryPointDaoImpl;
import app.quiz.data.LanguageDaoImpl;
import app.quiz.data.VideoInfoDao_Impl;
import app.quiz.data.LinkDaoImpl;
import app.quiz.data.RuleDaoImpl2;
import app.quiz.data.VideoSectionDaoImpl;
import app.quiz.data.VeldeNixContentPageDaoImpl;
import app.quiz.data.TranslationDaoImpl;
import app.quiz.data.QuestionDaoImpl;
import app.quiz.data.DiagramInfoDaoImpl;
import app.quiz.data.VeldeNixSubItemDao_Impl;
import app.quiz.data.QuizDao3_Impl;
import app.quiz.data.RuleDaoImpl;
import app.quiz.data.VeldeNixAnnotationDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated-form implementation of RogDatabase: schema version 1, one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RogDatabase_Impl extends RogDatabase {
  // Null until answerDao() first runs, then never reassigned. Volatile so a thread that sees it
  // non-null without the lock also sees a fully built object, which the unlocked first check in
  // every accessor depends on; the nineteen fields below follow the same rule.
  private volatile AnswerDao _answerDao;

  // Null until answerDao2() first runs; written only inside that accessor's lock.
  private volatile AnswerDao2 _answerDao2;

  // Null until configDao() first runs; written once, under the lock.
  private volatile ConfigDao _configDao;

  // Null until definitionDao() first runs; callers only see it through the DefinitionDao type.
  private volatile DefinitionDao _definitionDao;

  // Null until definitionDao2() first runs; written once, under the lock.
  private volatile DefinitionDao2 _definitionDao2;

  // Null until definitionLinkDao() first runs; written once, under the lock.
  private volatile DefinitionLinkDao _definitionLinkDao;

  // Null until itemDao() first runs; written once, under the lock.
  private volatile ItemDao _itemDao;

  // Null until languageDao() first runs; written once, under the lock.
  private volatile LanguageDao _languageDao;

  // Null until linkDao() first runs; callers only see it through the LinkDao type.
  private volatile LinkDao _linkDao;

  // Null until linkDao2() first runs; written once, under the lock.
  private volatile LinkDao2 _linkDao2;

  // Null until localizedTextDao() first runs; written once, under the lock.
  private volatile LocalizedTextDao _localizedTextDao;

  // Null until pageDao() first runs; written once, under the lock.
  private volatile PageDao _pageDao;

  // Null until phraseDao() first runs; written once, under the lock.
  private volatile PhraseDao _phraseDao;

  // Null until questionDao() first runs; written once, under the lock.
  private volatile QuestionDao _questionDao;

  // Null until questionDao2() first runs; written once, under the lock.
  private volatile QuestionDao2 _questionDao2;

  // Null until quizDao() first runs; written once, under the lock.
  private volatile QuizDao _quizDao;

  // Null until quizDao2() first runs; written once, under the lock.
  private volatile QuizDao2 _quizDao2;

  // Null until quizDao3() first runs; written once, under the lock.
  private volatile QuizDao3 _quizDao3;

  // Null until scoreDao() first runs; written once, under the lock.
  private volatile ScoreDao _scoreDao;

  // Null until termDao() first runs. Like the other nineteen cache fields, it is set at most once
  // per database instance.
  private volatile TermDao _termDao;

  // Builds the open helper Room uses for its connections. Nothing is opened here. The helper only
  // records the context, name and callback, and the delegate methods below run later, when a
  // readable or writable database is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Wraps the schema delegate, at version 1, in a RoomOpenHelper, which decides on each open
    // whether to create, migrate or only check the file. The same identity string is passed twice,
    // as current and legacy hash. On open it is compared with the string stored in
    // room_master_table, and a mismatch at the same version makes the open fail instead of using a
    // file whose layout differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a new, empty file, and again after dropAllTables when the helper falls back to
      // destroying the schema. Every statement uses IF NOT EXISTS, so a table already present is
      // left as it is even if its columns differ; onValidateSchema is what detects such a
      // difference.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column names, types, NOT NULL flags and primary key of each table here must match
        // the TableInfo built for it in onValidateSchema. If only one side is changed, validation
        // reports that table as different.
        db.execSQL("CREATE TABLE IF NOT EXISTS `answer` (`id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `answer` TEXT NOT NULL, `is_correct` INTEGER NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `appLinkData` (`id` TEXT NOT NULL, `featuredQuizId` TEXT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `playStoreLink` TEXT NOT NULL, `languageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // definitions is keyed by dbId, not id, so several rows may share one id as long as their
        // dbId values differ. diagramsInfo, rules and videosInfo are keyed the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `definitions` (`dbId` TEXT NOT NULL, `id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `term` TEXT NOT NULL, `definition` TEXT NOT NULL, `definitionFor` TEXT NOT NULL, `languageId` TEXT NOT NULL, `isInterpretation` INTEGER NOT NULL, PRIMARY KEY(`dbId`))");
        // Two-column key: the pair (id, codeName) is unique. Rows (a, x) and (a, y) can both be
        // stored, but a second (a, x) conflicts. ruleLinks uses the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `definitionLinks` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, PRIMARY KEY(`id`, `codeName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `diagramsInfo` (`dbId` TEXT NOT NULL, `codeName` TEXT NOT NULL, `id` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`dbId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `entryPointData` (`id` TEXT NOT NULL, `featuredQuizId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `backgroundImageUrl` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `languageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `links` (`codeName` TEXT NOT NULL, `linkId` TEXT NOT NULL, `type` TEXT NOT NULL, `urlSlug` TEXT NOT NULL, PRIMARY KEY(`codeName`))");
        // explanation and url are the only question columns without NOT NULL, so they may hold
        // NULL; the matching Column entries pass false for notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` TEXT NOT NULL, `quiz_id` TEXT NOT NULL, `question` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `explanation` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // difficulty is an INTEGER that may be NULL, unlike every other quizzes column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quizzes` (`id` TEXT NOT NULL, `difficulty` INTEGER, `type` TEXT NOT NULL, `languageCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The order column is quoted with backticks because ORDER is an SQL keyword, and the
        // statement would not parse without the quoting. It is REAL, so a value such as 1.5 is
        // stored as is rather than rounded.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`dbId` TEXT NOT NULL, `id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `parentCodeName` TEXT NOT NULL, `title` TEXT NOT NULL, `number` TEXT NOT NULL, `order` REAL NOT NULL, `description` TEXT NOT NULL, `proposedStatement` TEXT NOT NULL, `edition` TEXT NOT NULL, `languageId` TEXT NOT NULL, `subRuleIds` TEXT NOT NULL, `ruleType` TEXT NOT NULL, `nextId` TEXT NOT NULL, `previousId` TEXT NOT NULL, `previousInterpretation` TEXT NOT NULL, `nextInterpretation` TEXT NOT NULL, `interpretationIds` TEXT NOT NULL, `generalInterpretationIds` TEXT NOT NULL, `containsInterpretation` INTEGER NOT NULL, `nextCommittee` TEXT NOT NULL, `previousCommittee` TEXT NOT NULL, `dynamicContent` TEXT NOT NULL, `diagrams` TEXT NOT NULL, PRIMARY KEY(`dbId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ruleLinks` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, PRIMARY KEY(`id`, `codeName`))");
        // key and value are backtick-quoted, as every identifier in these statements is, so names
        // that clash with SQL words still parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translations` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `category_type` TEXT NOT NULL, `languageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `veldeNixAnnotations` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `title` TEXT NOT NULL, `languageId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // videoEntryIds and diagramCarouselCodeNames may be NULL; every other content-page column
        // is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `veldeNixContentPages` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `parentCodeName` TEXT NOT NULL, `number` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `relatedRuleCodename` TEXT NOT NULL, `relatedRuleTitle` TEXT NOT NULL, `languageId` TEXT NOT NULL, `videoEntryIds` TEXT, `diagramCarouselCodeNames` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `veldeNixDiagramCarousels` (`id` TEXT NOT NULL, `languageId` TEXT NOT NULL, `codeName` TEXT NOT NULL, `diagramCodeNames` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `veldeNixSubItems` (`id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `parentCodeName` TEXT NOT NULL, `title` TEXT NOT NULL, `languageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videoSections` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videosInfo` (`dbId` TEXT NOT NULL, `id` TEXT NOT NULL, `codeName` TEXT NOT NULL, `languageId` TEXT NOT NULL, `amgEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`dbId`))");
        // area_in_course is the only nullable videos column; duration_seconds is stored as an
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `section_id` TEXT NOT NULL, `entry_id` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `title` TEXT NOT NULL, `duration_seconds` INTEGER NOT NULL, `area_in_course` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity. It appears in neither dropAllTables,
        // clearAllTables nor the invalidation tracker, so it survives both a destructive drop and
        // a clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed primary key keeps exactly one row: running this again
        // overwrites the stored hash instead of adding a second row. The string must equal the one
        // passed to RoomOpenHelper below, or the identity check on open fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83fca57529891291631bfb5ee2272756')");
      }

      // Drops the twenty entity tables, then tells each registered callback that data was
      // discarded. With IF EXISTS, a table that is already missing is skipped without error. No
      // table declares foreign keys, so the drop order has no effect.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `answer`");
        db.execSQL("DROP TABLE IF EXISTS `appLinkData`");
        db.execSQL("DROP TABLE IF EXISTS `definitions`");
        db.execSQL("DROP TABLE IF EXISTS `definitionLinks`");
        db.execSQL("DROP TABLE IF EXISTS `diagramsInfo`");
        db.execSQL("DROP TABLE IF EXISTS `entryPointData`");
        db.execSQL("DROP TABLE IF EXISTS `languages`");
        db.execSQL("DROP TABLE IF EXISTS `links`");
        db.execSQL("DROP TABLE IF EXISTS `question`");
        db.execSQL("DROP TABLE IF EXISTS `quizzes`");
        db.execSQL("DROP TABLE IF EXISTS `rules`");
        db.execSQL("DROP TABLE IF EXISTS `ruleLinks`");
        db.execSQL("DROP TABLE IF EXISTS `translations`");
        db.execSQL("DROP TABLE IF EXISTS `veldeNixAnnotations`");
        db.execSQL("DROP TABLE IF EXISTS `veldeNixContentPages`");
        db.execSQL("DROP TABLE IF EXISTS `veldeNixDiagramCarousels`");
        db.execSQL("DROP TABLE IF EXISTS `veldeNixSubItems`");
        db.execSQL("DROP TABLE IF EXISTS `videoSections`");
        db.execSQL("DROP TABLE IF EXISTS `videosInfo`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        // mCallbacks is read once into a local so the loop works on one list; the null check lets
        // a database with no callback list skip notification.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so the tables already exist when callbacks see
      // the database; it only forwards the event.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs every time a connection is opened, after any create or migration step has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection first, so the tracker setup and the callbacks below work on the
        // same database the rest of the class uses.
        mDatabase = db;
        // Sets up change tracking on this connection before the user callbacks run, so it is ready
        // when a callback uses the database.
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Empty: no step has to run before migrations for this schema.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Empty as well: nothing is checked or rebuilt after migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table, reads the real one from the file, and stops at
      // the first difference. The failed result names the table and its entity and prints both
      // shapes, and RoomOpenHelper turns it into an error instead of opening. Tables are checked
      // in creation order, so with two mismatched tables only the earlier one is reported.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Keyed by column name, so the comparison matches columns by name whatever order they were
        // declared in; the initial size is the column count.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are the name, the SQL type, whether it is NOT NULL, its position in the
        // primary key (0 means not part of it), a default value (none anywhere here) and where the
        // definition came from. Here id holds position 1 and is the whole key of answer.
        _columnsAnswer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: this table is expected to have no foreign keys and no indices, and the same
        // holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        // Reads what the open file really contains for this table, so the check reflects the data
        // on disk rather than what createAllTables would have made.
        final TableInfo _existingAnswer = TableInfo.read(db, "answer");
        // A difference in column set, type, nullability or key position makes equals false and
        // ends validation at this table.
        if (!_infoAnswer.equals(_existingAnswer)) {
          // The message names the table and its entity class, then prints the expected and the
          // found description one after the other, so the differing column can be found by
          // comparing the two.
          return new RoomOpenHelper.ValidationResult(false, "answer(app.database.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        final HashMap<String, TableInfo.Column> _columnsAppLinkData = new HashMap<String, TableInfo.Column>(6);
        _columnsAppLinkData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLinkData.put("featuredQuizId", new TableInfo.Column("featuredQuizId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLinkData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLinkData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLinkData.put("playStoreLink", new TableInfo.Column("playStoreLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLinkData.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLinkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLinkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLinkData = new TableInfo("appLinkData", _columnsAppLinkData, _foreignKeysAppLinkData, _indicesAppLinkData);
        final TableInfo _existingAppLinkData = TableInfo.read(db, "appLinkData");
        if (!_infoAppLinkData.equals(_existingAppLinkData)) {
          return new RoomOpenHelper.ValidationResult(false, "appLinkData(app.database.entity.AppLinkDataEntity).\n"
                  + " Expected:\n" + _infoAppLinkData + "\n"
                  + " Found:\n" + _existingAppLinkData);
        }
        final HashMap<String, TableInfo.Column> _columnsDefinitions = new HashMap<String, TableInfo.Column>(8);
        _columnsDefinitions.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("term", new TableInfo.Column("term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("definitionFor", new TableInfo.Column("definitionFor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinitions.put("isInterpretation", new TableInfo.Column("isInterpretation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefinitions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefinitions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefinitions = new TableInfo("definitions", _columnsDefinitions, _foreignKeysDefinitions, _indicesDefinitions);
        final TableInfo _existingDefinitions = TableInfo.read(db, "definitions");
        if (!_infoDefinitions.equals(_existingDefinitions)) {
          return new RoomOpenHelper.ValidationResult(false, "definitions(app.database.entity.DefinitionEntity).\n"
                  + " Expected:\n" + _infoDefinitions + "\n"
                  + " Found:\n" + _existingDefinitions);
        }
        final HashMap<String, TableInfo.Column> _columnsDefinitionLinks = new HashMap<String, TableInfo.Column>(2);
        _columnsDefinitionLinks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // codeName has key position 2 and id position 1, matching PRIMARY KEY(`id`, `codeName`).
        // Swapping them would make a table built by createAllTables fail this check.
        _columnsDefinitionLinks.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefinitionLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefinitionLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefinitionLinks = new TableInfo("definitionLinks", _columnsDefinitionLinks, _foreignKeysDefinitionLinks, _indicesDefinitionLinks);
        final TableInfo _existingDefinitionLinks = TableInfo.read(db, "definitionLinks");
        if (!_infoDefinitionLinks.equals(_existingDefinitionLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "definitionLinks(app.database.entity.DefinitionLinkEntity).\n"
                  + " Expected:\n" + _infoDefinitionLinks + "\n"
                  + " Found:\n" + _existingDefinitionLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsDiagramsInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsDiagramsInfo.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagramsInfo.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagramsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiagramsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagramsInfo = new TableInfo("diagramsInfo", _columnsDiagramsInfo, _foreignKeysDiagramsInfo, _indicesDiagramsInfo);
        final TableInfo _existingDiagramsInfo = TableInfo.read(db, "diagramsInfo");
        if (!_infoDiagramsInfo.equals(_existingDiagramsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "diagramsInfo(app.database.entity.DiagramInfoEntity).\n"
                  + " Expected:\n" + _infoDiagramsInfo + "\n"
                  + " Found:\n" + _existingDiagramsInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEntryPointData = new HashMap<String, TableInfo.Column>(7);
        _columnsEntryPointData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("featuredQuizId", new TableInfo.Column("featuredQuizId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryPointData.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryPointData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryPointData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntryPointData = new TableInfo("entryPointData", _columnsEntryPointData, _foreignKeysEntryPointData, _indicesEntryPointData);
        final TableInfo _existingEntryPointData = TableInfo.read(db, "entryPointData");
        if (!_infoEntryPointData.equals(_existingEntryPointData)) {
          return new RoomOpenHelper.ValidationResult(false, "entryPointData(app.database.entity.EntryPointDataEntity).\n"
                  + " Expected:\n" + _infoEntryPointData + "\n"
                  + " Found:\n" + _existingEntryPointData);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        final TableInfo _existingLanguages = TableInfo.read(db, "languages");
        if (!_infoLanguages.equals(_existingLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "languages(app.database.entity.LanguageEntity).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        final HashMap<String, TableInfo.Column> _columnsLinks = new HashMap<String, TableInfo.Column>(4);
        _columnsLinks.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("linkId", new TableInfo.Column("linkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinks.put("urlSlug", new TableInfo.Column("urlSlug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinks = new TableInfo("links", _columnsLinks, _foreignKeysLinks, _indicesLinks);
        final TableInfo _existingLinks = TableInfo.read(db, "links");
        if (!_infoLinks.equals(_existingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "links(app.database.entity.LinkEntity).\n"
                  + " Expected:\n" + _infoLinks + "\n"
                  + " Found:\n" + _existingLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here, matching the nullable explanation column in the question CREATE
        // statement; url below is handled the same way.
        _columnsQuestion.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "question(app.database.entity.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizzes = new HashMap<String, TableInfo.Column>(4);
        _columnsQuizzes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // difficulty is the only quizzes column with notNull false.
        _columnsQuizzes.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizzes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizzes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizzes = new TableInfo("quizzes", _columnsQuizzes, _foreignKeysQuizzes, _indicesQuizzes);
        final TableInfo _existingQuizzes = TableInfo.read(db, "quizzes");
        if (!_infoQuizzes.equals(_existingQuizzes)) {
          return new RoomOpenHelper.ValidationResult(false, "quizzes(app.database.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuizzes + "\n"
                  + " Found:\n" + _existingQuizzes);
        }
        // The initial size is only a capacity hint. For the 24 rules columns, a capacity of 24
        // rounds up to 32 buckets with a resize threshold of 24, so all 24 entries fit without a
        // resize.
        final HashMap<String, TableInfo.Column> _columnsRules = new HashMap<String, TableInfo.Column>(24);
        _columnsRules.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("parentCodeName", new TableInfo.Column("parentCodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL here matches the type of the quoted order column in the rules CREATE statement.
        _columnsRules.put("order", new TableInfo.Column("order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("proposedStatement", new TableInfo.Column("proposedStatement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("edition", new TableInfo.Column("edition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("subRuleIds", new TableInfo.Column("subRuleIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("ruleType", new TableInfo.Column("ruleType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("nextId", new TableInfo.Column("nextId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("previousId", new TableInfo.Column("previousId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("previousInterpretation", new TableInfo.Column("previousInterpretation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("nextInterpretation", new TableInfo.Column("nextInterpretation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("interpretationIds", new TableInfo.Column("interpretationIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("generalInterpretationIds", new TableInfo.Column("generalInterpretationIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("containsInterpretation", new TableInfo.Column("containsInterpretation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("nextCommittee", new TableInfo.Column("nextCommittee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("previousCommittee", new TableInfo.Column("previousCommittee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("dynamicContent", new TableInfo.Column("dynamicContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRules.put("diagrams", new TableInfo.Column("diagrams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRules = new TableInfo("rules", _columnsRules, _foreignKeysRules, _indicesRules);
        final TableInfo _existingRules = TableInfo.read(db, "rules");
        if (!_infoRules.equals(_existingRules)) {
          return new RoomOpenHelper.ValidationResult(false, "rules(app.database.entity.RuleEntity).\n"
                  + " Expected:\n" + _infoRules + "\n"
                  + " Found:\n" + _existingRules);
        }
        final HashMap<String, TableInfo.Column> _columnsRuleLinks = new HashMap<String, TableInfo.Column>(2);
        _columnsRuleLinks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Same composite key as definitionLinks: id first, codeName second.
        _columnsRuleLinks.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRuleLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRuleLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRuleLinks = new TableInfo("ruleLinks", _columnsRuleLinks, _foreignKeysRuleLinks, _indicesRuleLinks);
        final TableInfo _existingRuleLinks = TableInfo.read(db, "ruleLinks");
        if (!_infoRuleLinks.equals(_existingRuleLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "ruleLinks(app.database.entity.RuleLinkEntity).\n"
                  + " Expected:\n" + _infoRuleLinks + "\n"
                  + " Found:\n" + _existingRuleLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslations = new HashMap<String, TableInfo.Column>(5);
        _columnsTranslations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("category_type", new TableInfo.Column("category_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslations = new TableInfo("translations", _columnsTranslations, _foreignKeysTranslations, _indicesTranslations);
        final TableInfo _existingTranslations = TableInfo.read(db, "translations");
        if (!_infoTranslations.equals(_existingTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "translations(app.database.entity.PreferenceEntity).\n"
                  + " Expected:\n" + _infoTranslations + "\n"
                  + " Found:\n" + _existingTranslations);
        }
        final HashMap<String, TableInfo.Column> _columnsVeldeNixAnnotations = new HashMap<String, TableInfo.Column>(5);
        _columnsVeldeNixAnnotations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixAnnotations.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixAnnotations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixAnnotations.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixAnnotations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVeldeNixAnnotations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVeldeNixAnnotations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVeldeNixAnnotations = new TableInfo("veldeNixAnnotations", _columnsVeldeNixAnnotations, _foreignKeysVeldeNixAnnotations, _indicesVeldeNixAnnotations);
        final TableInfo _existingVeldeNixAnnotations = TableInfo.read(db, "veldeNixAnnotations");
        if (!_infoVeldeNixAnnotations.equals(_existingVeldeNixAnnotations)) {
          return new RoomOpenHelper.ValidationResult(false, "veldeNixAnnotations(app.database.entity.VeldeNixAnnotationEntity).\n"
                  + " Expected:\n" + _infoVeldeNixAnnotations + "\n"
                  + " Found:\n" + _existingVeldeNixAnnotations);
        }
        final HashMap<String, TableInfo.Column> _columnsVeldeNixContentPages = new HashMap<String, TableInfo.Column>(11);
        _columnsVeldeNixContentPages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("parentCodeName", new TableInfo.Column("parentCodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("relatedRuleCodename", new TableInfo.Column("relatedRuleCodename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("relatedRuleTitle", new TableInfo.Column("relatedRuleTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // videoEntryIds and the next column are the nullable ones, matching their CREATE
        // statement.
        _columnsVeldeNixContentPages.put("videoEntryIds", new TableInfo.Column("videoEntryIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixContentPages.put("diagramCarouselCodeNames", new TableInfo.Column("diagramCarouselCodeNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVeldeNixContentPages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVeldeNixContentPages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVeldeNixContentPages = new TableInfo("veldeNixContentPages", _columnsVeldeNixContentPages, _foreignKeysVeldeNixContentPages, _indicesVeldeNixContentPages);
        final TableInfo _existingVeldeNixContentPages = TableInfo.read(db, "veldeNixContentPages");
        if (!_infoVeldeNixContentPages.equals(_existingVeldeNixContentPages)) {
          return new RoomOpenHelper.ValidationResult(false, "veldeNixContentPages(app.database.entity.VeldeNixContentPageEntity).\n"
                  + " Expected:\n" + _infoVeldeNixContentPages + "\n"
                  + " Found:\n" + _existingVeldeNixContentPages);
        }
        final HashMap<String, TableInfo.Column> _columnsVeldeNixDiagramCarousels = new HashMap<String, TableInfo.Column>(4);
        _columnsVeldeNixDiagramCarousels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixDiagramCarousels.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixDiagramCarousels.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixDiagramCarousels.put("diagramCodeNames", new TableInfo.Column("diagramCodeNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVeldeNixDiagramCarousels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVeldeNixDiagramCarousels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVeldeNixDiagramCarousels = new TableInfo("veldeNixDiagramCarousels", _columnsVeldeNixDiagramCarousels, _foreignKeysVeldeNixDiagramCarousels, _indicesVeldeNixDiagramCarousels);
        final TableInfo _existingVeldeNixDiagramCarousels = TableInfo.read(db, "veldeNixDiagramCarousels");
        if (!_infoVeldeNixDiagramCarousels.equals(_existingVeldeNixDiagramCarousels)) {
          return new RoomOpenHelper.ValidationResult(false, "veldeNixDiagramCarousels(app.database.entity.VeldeNixDiagramCarouselEntity).\n"
                  + " Expected:\n" + _infoVeldeNixDiagramCarousels + "\n"
                  + " Found:\n" + _existingVeldeNixDiagramCarousels);
        }
        final HashMap<String, TableInfo.Column> _columnsVeldeNixSubItems = new HashMap<String, TableInfo.Column>(5);
        _columnsVeldeNixSubItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixSubItems.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixSubItems.put("parentCodeName", new TableInfo.Column("parentCodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixSubItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVeldeNixSubItems.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVeldeNixSubItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVeldeNixSubItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVeldeNixSubItems = new TableInfo("veldeNixSubItems", _columnsVeldeNixSubItems, _foreignKeysVeldeNixSubItems, _indicesVeldeNixSubItems);
        final TableInfo _existingVeldeNixSubItems = TableInfo.read(db, "veldeNixSubItems");
        if (!_infoVeldeNixSubItems.equals(_existingVeldeNixSubItems)) {
          return new RoomOpenHelper.ValidationResult(false, "veldeNixSubItems(app.database.entity.VeldeNixSubItemEntity).\n"
                  + " Expected:\n" + _infoVeldeNixSubItems + "\n"
                  + " Found:\n" + _existingVeldeNixSubItems);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoSections = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoSections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoSections.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoSections.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoSections = new TableInfo("videoSections", _columnsVideoSections, _foreignKeysVideoSections, _indicesVideoSections);
        final TableInfo _existingVideoSections = TableInfo.read(db, "videoSections");
        if (!_infoVideoSections.equals(_existingVideoSections)) {
          return new RoomOpenHelper.ValidationResult(false, "videoSections(app.database.entity.LabelEntity).\n"
                  + " Expected:\n" + _infoVideoSections + "\n"
                  + " Found:\n" + _existingVideoSections);
        }
        final HashMap<String, TableInfo.Column> _columnsVideosInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsVideosInfo.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosInfo.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosInfo.put("codeName", new TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosInfo.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosInfo.put("amgEntryId", new TableInfo.Column("amgEntryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideosInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideosInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideosInfo = new TableInfo("videosInfo", _columnsVideosInfo, _foreignKeysVideosInfo, _indicesVideosInfo);
        final TableInfo _existingVideosInfo = TableInfo.read(db, "videosInfo");
        if (!_infoVideosInfo.equals(_existingVideosInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "videosInfo(app.database.entity.VideoInfoEntity).\n"
                  + " Expected:\n" + _infoVideosInfo + "\n"
                  + " Found:\n" + _existingVideosInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(7);
        _columnsVideos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("entry_id", new TableInfo.Column("entry_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("duration_seconds", new TableInfo.Column("duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("area_in_course", new TableInfo.Column("area_in_course", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos(app.database.entity.VideoThumbnailEntity).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        // Reached only when all twenty tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "83fca57529891291631bfb5ee2272756", "83fca57529891291631bfb5ee2272756");
    // Passes the database name and the open callback into the helper configuration. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration creates the concrete helper, so the SQLite implementation
    // comes from the configuration rather than from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Returned unopened; the callbacks above fire on the first request for a connection.
    return _helper;
  }

  // Lists, by exact table name, every table whose changes observers can be told about. The names
  // must match those in createAllTables, since a table missing from this list cannot be observed.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table stands in for another, as an FTS shadow table would, and no
    // database views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "answer", "appLinkData", "definitions", "definitionLinks", "diagramsInfo", "entryPointData", "languages", "links", "question", "quizzes", "rules", "ruleLinks", "translations", "veldeNixAnnotations", "veldeNixContentPages", "veldeNixDiagramCarousels", "veldeNixSubItems", "videoSections", "videosInfo", "videos");
  }

  // Deletes every row from the twenty entity tables in one transaction, then checkpoints and
  // compacts the file. The tables and room_master_table stay, so the schema and its stored
  // identity are still valid afterwards.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Takes the writable connection before the transaction starts; the same handle is used
    // afterwards for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through the database object rather than the raw connection, so Room's own
      // transaction handling, including its change tracking, covers the deletes.
      super.beginTransaction();
      // DELETE without WHERE empties the table. The order among the tables doesn't matter, since
      // no foreign keys are declared. If any statement throws, setTransactionSuccessful is skipped
      // and all deletes roll back together.
      _db.execSQL("DELETE FROM `answer`");
      _db.execSQL("DELETE FROM `appLinkData`");
      _db.execSQL("DELETE FROM `definitions`");
      _db.execSQL("DELETE FROM `definitionLinks`");
      _db.execSQL("DELETE FROM `diagramsInfo`");
      _db.execSQL("DELETE FROM `entryPointData`");
      _db.execSQL("DELETE FROM `languages`");
      _db.execSQL("DELETE FROM `links`");
      _db.execSQL("DELETE FROM `question`");
      _db.execSQL("DELETE FROM `quizzes`");
      _db.execSQL("DELETE FROM `rules`");
      _db.execSQL("DELETE FROM `ruleLinks`");
      _db.execSQL("DELETE FROM `translations`");
      _db.execSQL("DELETE FROM `veldeNixAnnotations`");
      _db.execSQL("DELETE FROM `veldeNixContentPages`");
      _db.execSQL("DELETE FROM `veldeNixDiagramCarousels`");
      _db.execSQL("DELETE FROM `veldeNixSubItems`");
      _db.execSQL("DELETE FROM `videoSections`");
      _db.execSQL("DELETE FROM `videosInfo`");
      _db.execSQL("DELETE FROM `videos`");
      // Marks the transaction to commit; reached only when all twenty deletes succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Always runs: it commits when the transaction was marked successful and rolls back
      // otherwise. The checkpoint and VACUUM below still run before any exception reaches the
      // caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already had an outer transaction
      // open, endTransaction closed only the inner one, and this check skips VACUUM instead of
      // letting it fail.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are given back and the file shrinks
        // on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes each DAO needs. Every DAO maps to an empty list, so no
  // converter has to be supplied for any of them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces that the accessors return, not the classes built for them.
    _typeConvertersMap.put(AnswerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AnswerDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DefinitionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DefinitionDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DefinitionLinkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LanguageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LinkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LinkDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocalizedTextDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PhraseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuestionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuestionDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuizDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuizDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuizDao3.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScoreDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TermDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Returns a new, empty set: this schema needs no auto-migration spec classes.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no automatic migrations and never reads the spec map, so this class gives Room
  // nothing for moving a file past version 1.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the one AnswerDaoImpl for this database, building it on the first call. This is
  // double-checked locking: the unlocked read serves every later call without taking the monitor,
  // and the check inside the lock stops two racing threads from each building one.
  @Override
  public AnswerDao answerDao() {
    // Fast path: once the volatile field is set, no lock is taken.
    if (_answerDao != null) {
      return _answerDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO accessor uses, so building
      // one DAO briefly holds up a first call to any other.
      synchronized(this) {
        // Checked again under the lock. If threads A and B both read null above, A builds the
        // object, and B, entering after A, finds it set and returns A's instance.
        if(_answerDao == null) {
          // Passes this database to the DAO's constructor.
          _answerDao = new AnswerDaoImpl(this);
        }
        // Returned from inside the lock, so the caller gets the value stored by this thread or an
        // earlier one.
        return _answerDao;
      }
    }
  }

  // Builds a VeldeNixDiagramCarouselDao_Impl on the first call and returns that same instance as
  // the AnswerDao2 afterwards, with the same locking as answerDao().
  @Override
  public AnswerDao2 answerDao2() {
    if (_answerDao2 != null) {
      return _answerDao2;
    } else {
      synchronized(this) {
        if(_answerDao2 == null) {
          _answerDao2 = new VeldeNixDiagramCarouselDao_Impl(this);
        }
        return _answerDao2;
      }
    }
  }

  // Builds an AppLinkDao_Impl once and returns it as the ConfigDao; concurrent first calls still
  // yield a single instance.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new AppLinkDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Builds a VideoDao_Impl once and returns it as the DefinitionDao. Callers reach only the
  // methods the DefinitionDao type declares.
  @Override
  public DefinitionDao definitionDao() {
    if (_definitionDao != null) {
      return _definitionDao;
    } else {
      synchronized(this) {
        if(_definitionDao == null) {
          _definitionDao = new VideoDao_Impl(this);
        }
        return _definitionDao;
      }
    }
  }

  // Builds a DefinitionDaoImpl once and returns it as the DefinitionDao2, using the shared monitor
  // only on the first call.
  @Override
  public DefinitionDao2 definitionDao2() {
    if (_definitionDao2 != null) {
      return _definitionDao2;
    } else {
      synchronized(this) {
        if(_definitionDao2 == null) {
          _definitionDao2 = new DefinitionDaoImpl(this);
        }
        return _definitionDao2;
      }
    }
  }

  // Builds a DefinitionLinkDao_Impl once and returns it for every later call to
  // definitionLinkDao().
  @Override
  public DefinitionLinkDao definitionLinkDao() {
    if (_definitionLinkDao != null) {
      return _definitionLinkDao;
    } else {
      synchronized(this) {
        if(_definitionLinkDao == null) {
          _definitionLinkDao = new DefinitionLinkDao_Impl(this);
        }
        return _definitionLinkDao;
      }
    }
  }

  // Builds an EntryPointDaoImpl once and returns it as the ItemDao; the same object is returned
  // for the life of this database.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new EntryPointDaoImpl(this);
        }
        return _itemDao;
      }
    }
  }

  // Builds a LanguageDaoImpl once; after that the volatile read alone answers each call.
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDaoImpl(this);
        }
        return _languageDao;
      }
    }
  }

  // Builds a VideoInfoDao_Impl once and returns it as the LinkDao.
  @Override
  public LinkDao linkDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new VideoInfoDao_Impl(this);
        }
        return _linkDao;
      }
    }
  }

  // Builds a LinkDaoImpl once and returns it as the LinkDao2, following the same check, lock,
  // recheck order as the other accessors.
  @Override
  public LinkDao2 linkDao2() {
    if (_linkDao2 != null) {
      return _linkDao2;
    } else {
      synchronized(this) {
        if(_linkDao2 == null) {
          _linkDao2 = new LinkDaoImpl(this);
        }
        return _linkDao2;
      }
    }
  }

  // Builds a RuleDaoImpl2 once and returns it as the LocalizedTextDao.
  @Override
  public LocalizedTextDao localizedTextDao() {
    if (_localizedTextDao != null) {
      return _localizedTextDao;
    } else {
      synchronized(this) {
        if(_localizedTextDao == null) {
          _localizedTextDao = new RuleDaoImpl2(this);
        }
        return _localizedTextDao;
      }
    }
  }

  // Builds a VideoSectionDaoImpl once and returns it as the PageDao.
  @Override
  public PageDao pageDao() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          _pageDao = new VideoSectionDaoImpl(this);
        }
        return _pageDao;
      }
    }
  }

  // Builds a VeldeNixContentPageDaoImpl once and returns it as the PhraseDao.
  @Override
  public PhraseDao phraseDao() {
    if (_phraseDao != null) {
      return _phraseDao;
    } else {
      synchronized(this) {
        if(_phraseDao == null) {
          _phraseDao = new VeldeNixContentPageDaoImpl(this);
        }
        return _phraseDao;
      }
    }
  }

  // Builds a TranslationDaoImpl once and returns it as the QuestionDao.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new TranslationDaoImpl(this);
        }
        return _questionDao;
      }
    }
  }

  // Builds a QuestionDaoImpl once and returns it as the QuestionDao2.
  @Override
  public QuestionDao2 questionDao2() {
    if (_questionDao2 != null) {
      return _questionDao2;
    } else {
      synchronized(this) {
        if(_questionDao2 == null) {
          _questionDao2 = new QuestionDaoImpl(this);
        }
        return _questionDao2;
      }
    }
  }

  // Builds a DiagramInfoDaoImpl once and returns it as the QuizDao.
  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new DiagramInfoDaoImpl(this);
        }
        return _quizDao;
      }
    }
  }

  // Builds a VeldeNixSubItemDao_Impl once and returns it as the QuizDao2.
  @Override
  public QuizDao2 quizDao2() {
    if (_quizDao2 != null) {
      return _quizDao2;
    } else {
      synchronized(this) {
        if(_quizDao2 == null) {
          _quizDao2 = new VeldeNixSubItemDao_Impl(this);
        }
        return _quizDao2;
      }
    }
  }

  // Builds a QuizDao3_Impl once and returns it for every later call to quizDao3().
  @Override
  public QuizDao3 quizDao3() {
    if (_quizDao3 != null) {
      return _quizDao3;
    } else {
      synchronized(this) {
        if(_quizDao3 == null) {
          _quizDao3 = new QuizDao3_Impl(this);
        }
        return _quizDao3;
      }
    }
  }

  // Builds a RuleDaoImpl once and returns it as the ScoreDao.
  @Override
  public ScoreDao scoreDao() {
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new RuleDaoImpl(this);
        }
        return _scoreDao;
      }
    }
  }

  // Builds a VeldeNixAnnotationDaoImpl once and returns it as the TermDao. Like the others, the
  // object is never replaced while this database instance lives.
  @Override
  public TermDao termDao() {
    if (_termDao != null) {
      return _termDao;
    } else {
      synchronized(this) {
        if(_termDao == null) {
          _termDao = new VeldeNixAnnotationDaoImpl(this);
        }
        return _termDao;
      }
    }
  }
}
