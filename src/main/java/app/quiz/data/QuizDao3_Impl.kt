/*
 * Room DAO for the quizzes table. The constructor prepares an insert adapter and a shared delete
 * statement; the query methods acquire a RoomSQLiteQuery, bind it and read it through DBUtil. Both
 * getters go through querySingle, which opens a transaction and maps the first quiz row.
 * loadQuestions then runs one query for the quiz, and loadAnswers one per question, so a quiz with
 * N questions costs N+2 queries. Every statement and cursor is released in a finally block, and
 * each public method first asserts that it is not inside a suspending transaction.
 */
package app.quiz.data

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.AnswerEntity
import app.database.entity.QuestionEntity
import app.database.entity.QuizEntity
import app.model2.QuestionWithAnswers
import app.model2.QuizWithQuestions

/**
 * Room-style DAO for the quizzes table. A quiz is read with its questions (question.quiz_id) and
 * their answers (answer.question_id), inside one transaction.
 */
class QuizDao3_Impl(
    __db: RoomDatabase,
) : QuizDao3 {
    val __db: RoomDatabase

    val __insertionAdapterOfQuizEntity: EntityInsertionAdapter<QuizEntity>

    val __preparedStmtOfDeleteByLanguage: SharedSQLiteStatement

    init {
        this.__db = __db
        // INSERT OR REPLACE makes a row with an existing id overwrite the stored row, so
        // reinserting a language's quizzes updates them instead of failing on the key.
        this.__insertionAdapterOfQuizEntity = object : EntityInsertionAdapter<QuizEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `quizzes` (`id`,`difficulty`,`type`,`languageCode`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: QuizEntity) {
                statement.bindString(1, entity.id)
                // A null difficulty is stored as SQL NULL, which the difficulty = ? lookup never
                // matches.
                val _tmpDifficulty: Int? = entity.difficulty
                if (_tmpDifficulty == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpDifficulty.toLong())
                }
                // The type is stored by its constant name.
                statement.bindString(3, entity.type.name)
                statement.bindString(4, entity.languageCode)
            }
        }
        // The shared statement is compiled once and reused; acquire and release hand it to one
        // caller at a time.
        this.__preparedStmtOfDeleteByLanguage = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String = "DELETE FROM quizzes WHERE languageCode LIKE ?"
        }
    }

    public override fun insertAll(entities: List<QuizEntity>) {
        // The whole list is inserted in one transaction. If any row fails,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the rows
        // are written.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfQuizEntity.insert(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun deleteByLanguage(languageCode: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLanguage.acquire()
        // Because of LIKE, '%' and '_' in languageCode act as wildcards; for example, 'e_' deletes
        // quizzes for both 'en' and 'es'.
        _stmt.bindString(1, languageCode)
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Released after the transaction ends, even on failure, so the next caller can acquire
            // the statement again.
            __preparedStmtOfDeleteByLanguage.release(_stmt)
        }
    }

    public override fun countByLanguage(languageCode: String): Int {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT count(*) FROM quizzes WHERE languageCode LIKE ?", 1)
        _statement.bindString(1, languageCode)
        __db.assertNotSuspendingTransaction()
        // count(*) always yields one row, so the 0 branch covers only an empty cursor.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override fun getByDifficultyAndLanguage(difficulty: Int, languageCode: String): QuizWithQuestions {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM quizzes WHERE difficulty = ? AND languageCode LIKE ? LIMIT 1", 2
        )
        // Difficulty is compared exactly, not with LIKE. Without an ORDER BY, LIMIT 1 takes
        // whichever matching row SQLite returns first.
        _statement.bindLong(1, difficulty.toLong())
        _statement.bindString(2, languageCode)
        return querySingle(_statement)
    }

    public override fun getByTypeAndLanguage(type: QuizEntity.QuizType, languageCode: String): QuizWithQuestions {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM quizzes WHERE type = ? AND languageCode LIKE ? LIMIT 1", 2)
        // Compared with the name that the insert adapter writes, so both sides must keep using the
        // constant name.
        _statement.bindString(1, type.name)
        _statement.bindString(2, languageCode)
        return querySingle(_statement)
    }

    /**
     * Reads the first quiz row with its questions and answers; no row is an error, as the return
     * type is not nullable.
     */
    private fun querySingle(_statement: RoomSQLiteQuery): QuizWithQuestions {
        __db.assertNotSuspendingTransaction()
        // The transaction keeps the quiz, question and answer reads consistent with each other.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
            try {
                if (!_cursor.moveToFirst()) {
                    // Thrown inside the inner try, so the cursor and statement are still released,
                    // and endTransaction runs without a success mark.
                    throw IllegalStateException("No quiz for query: " + _statement.sql)
                }
                // Column indices are looked up by name, so the column order of SELECT * does not
                // matter; a missing column throws.
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfDifficulty: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty")
                val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                val _cursorIndexOfLanguageCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode")
                // valueOf throws if the stored type is no longer a QuizType constant.
                val _quiz = QuizEntity(
                    _cursor.getString(_cursorIndexOfId),
                    if (_cursor.isNull(_cursorIndexOfDifficulty)) null else _cursor.getInt(_cursorIndexOfDifficulty),
                    QuizEntity.QuizType.valueOf(_cursor.getString(_cursorIndexOfType)),
                    _cursor.getString(_cursorIndexOfLanguageCode)
                )
                // Questions are loaded while the quiz cursor is still open and inside the same
                // transaction.
                val _result = QuizWithQuestions(_quiz, loadQuestions(_quiz.id))
                // The transaction is marked successful only after the whole tree is built, so any
                // failure below leaves it unmarked.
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

    private fun loadQuestions(quizId: String): List<QuestionWithAnswers> {
        // One query per quiz; with no ORDER BY, questions come back in whatever order SQLite
        // returns them.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM question WHERE quiz_id = ?", 1)
        _statement.bindString(1, quizId)
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfQuizId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id")
            val _cursorIndexOfQuestion: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "question")
            val _cursorIndexOfLanguageCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode")
            val _cursorIndexOfExplanation: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation")
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            // Pre-sized to the row count; a quiz with no questions gives an empty list, not an
            // error.
            val _result = ArrayList<QuestionWithAnswers>(_cursor.count)
            while (_cursor.moveToNext()) {
                // explanation and url are the only nullable columns; the other strings are read as
                // they are.
                val _question = QuestionEntity(
                    _cursor.getString(_cursorIndexOfId),
                    _cursor.getString(_cursorIndexOfQuizId),
                    _cursor.getString(_cursorIndexOfQuestion),
                    _cursor.getString(_cursorIndexOfLanguageCode),
                    if (_cursor.isNull(_cursorIndexOfExplanation)) null else _cursor.getString(_cursorIndexOfExplanation),
                    if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
                )
                // Each question runs its own answers query on the same connection, inside the
                // caller's transaction.
                _result.add(QuestionWithAnswers(_question, loadAnswers(_question.id)))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    private fun loadAnswers(questionId: String): List<AnswerEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM answer WHERE question_id = ?", 1)
        _statement.bindString(1, questionId)
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfQuestionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id")
            val _cursorIndexOfAnswer: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "answer")
            val _cursorIndexOfIsCorrect: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "is_correct")
            val _cursorIndexOfLanguageCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode")
            // Pre-sized to the row count; a question with no answers gets an empty list.
            val _result = ArrayList<AnswerEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                // is_correct is stored as an integer; any non-zero value, such as 1 or 2, reads as
                // true.
                _result.add(
                    AnswerEntity(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfQuestionId),
                        _cursor.getString(_cursorIndexOfAnswer),
                        _cursor.getInt(_cursorIndexOfIsCorrect) != 0,
                        _cursor.getString(_cursorIndexOfLanguageCode)
                    )
                )
            }
            return _result
        } finally {
            _cursor.close()
            // The cursor is closed before the statement is released, even when mapping a row
            // throws.
            _statement.release()
        }
    }
}
