/*
 * Room-backed storage for AnswerEntity rows in the answer table. The constructor prepares
 * statement adapters for the given RoomDatabase. insertAll writes a whole list inside one
 * transaction through the INSERT OR REPLACE adapter. countByLanguage runs a LIKE-matched count
 * with a pooled query object that is released in a finally block. Both public operations block and
 * first assert that no suspending Room transaction is in progress.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AnswerEntity;

import java.util.List;

public final class AnswerDaoImpl implements AnswerDao {
    public final RoomDatabase database;
    /**
     * Compiled once per DAO and reused by insertAll for every entity; its statement binds five
     * parameters in the column order of its INSERT.
     */
    public final EntityInsertionAdapter<AnswerEntity> insertionAdapter;

    public AnswerDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AnswerEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AnswerEntity entity) {
                // Parameters are 1-based and follow the INSERT column list; a null String is bound
                // explicitly as SQL NULL so that column is stored as NULL.
                String answerId = entity.answerId;
                if (answerId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, answerId);
                }
                String questionId = entity.questionId;
                if (questionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, questionId);
                }
                String answer = entity.answer;
                if (answer == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, answer);
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0.
                statement.bindLong(4, entity.isCorrect ? 1L : 0L);
                String languageCode = entity.languageCode;
                if (languageCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, languageCode);
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, when the new row violates a uniqueness constraint SQLite
                // deletes the conflicting row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `answer` (`id`,`question_id`,`answer`,`is_correct`,`languageCode`) VALUES (?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<AnswerEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AnswerEntity entity) {
                String answerId = entity.answerId;
                if (answerId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, answerId);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `answer` WHERE `id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<AnswerEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AnswerEntity entity) {
                String answerId = entity.answerId;
                if (answerId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, answerId);
                }
                String questionId = entity.questionId;
                if (questionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, questionId);
                }
                String answer = entity.answer;
                if (answer == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, answer);
                }
                statement.bindLong(4, entity.isCorrect ? 1L : 0L);
                String languageCode = entity.languageCode;
                if (languageCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, languageCode);
                }
                String keyId = entity.answerId;
                if (keyId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, keyId);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `answer` SET `id` = ?,`question_id` = ?,`answer` = ?,`is_correct` = ?,`languageCode` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public void insertAll(List<? extends AnswerEntity> list) {
        this.database.assertNotSuspendingTransaction();
        // One transaction wraps the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back; an empty list commits without writing.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countByLanguage(String languageCode) {
        // The second argument is the placeholder count. By default SQLite's LIKE ignores ASCII
        // case and treats % and _ as wildcards, so for rows en and EN the code en counts 2, while
        // en-US rows need a pattern such as en%.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM answer WHERE languageCode LIKE ?", 1);
        // A null code is bound as NULL; LIKE NULL is never true, so the query counts 0 rows.
        if (languageCode == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, languageCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // count(*) always yields one row, so moveToFirst succeeds and column 0 holds the
            // total; the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closes the cursor and returns the acquired query object to Room's pool, on normal
            // return and on exception alike.
            cursor.close();
            roomQuery.release();
        }
    }
}
