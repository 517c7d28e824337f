/*
 * Room-backed storage for SessionEventEntity rows in the session_events table. The constructor
 * prepares an INSERT OR REPLACE adapter and a reusable DELETE statement keyed by id. insert writes
 * one entity, deleteByLanguage removes the row whose id equals its argument, and getAll reads
 * every row back into entities. Each operation first asserts that no suspending Room transaction
 * is active, and the two writes run inside their own transactions.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.SessionEventEntity;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventDaoImpl implements SettingDao {
    public final RoomDatabase database;
    /**
     * Compiled DELETE-by-id statement shared across calls; deleteByLanguage acquires it, binds,
     * executes and releases it so later calls can reuse it.
     */
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Writes one entity per insert call through a precompiled statement whose five parameters
     * follow the column order.
     */
    public final EntityInsertionAdapter<SessionEventEntity> insertionAdapter;

    public SessionEventDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<SessionEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, SessionEventEntity entity) {
                // Null Strings are bound as SQL NULL; parameter positions follow the INSERT column
                // list, so reordering one side requires reordering the other.
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // The timestamp is a primitive long and is bound directly, with no null branch.
                statement.bindLong(2, entity.timestampMillis);
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String paramName = entity.paramName;
                if (paramName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, paramName);
                }
                String paramValue = entity.paramValue;
                if (paramValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, paramValue);
                }
            }

            @Override
            public String createQuery() {
                // On a uniqueness conflict SQLite drops the existing row and stores this one, so a
                // conflicting event replaces the stored row rather than raising an error.
                return "INSERT OR REPLACE INTO `session_events` (`id`,`timestamp_millis`,`name`,`param_name`,`param_value`) VALUES (?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<SessionEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, SessionEventEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `session_events` WHERE `id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<SessionEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, SessionEventEntity entity) {
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                statement.bindLong(2, entity.timestampMillis);
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String paramName = entity.paramName;
                if (paramName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, paramName);
                }
                String paramValue = entity.paramValue;
                if (paramValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, paramValue);
                }
                String keyId = entity.id;
                if (keyId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, keyId);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `session_events` SET `id` = ?,`timestamp_millis` = ?,`name` = ?,`param_name` = ?,`param_value` = ? WHERE `id` = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Its single placeholder is bound on each use by deleteByLanguage.
                return "DELETE FROM session_events WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(SessionEventEntity entity) {
        this.database.assertNotSuspendingTransaction();
        // A failing insert skips setTransactionSuccessful, so endTransaction rolls the write back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByLanguage(String id) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which must be handed back through release in the
        // finally block below.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is discarded, so deleting an absent id is silent.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, on success or failure, so the statement is
            // available to the next call.
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public List<SessionEventEntity> getAll() {
        // No placeholders, hence 0 arguments; with no ORDER BY, rows come back in whatever order
        // SQLite returns them.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM session_events", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of producing wrong values.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp_millis");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int paramNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param_name");
            int paramValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "param_value");
            // Presized to the row count; an empty table returns an empty list, not null.
            ArrayList<SessionEventEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each String column is checked with isNull so stored NULLs become null fields;
                // constructor arguments follow the order id, timestamp, name, param name, param
                // value, and two rows yield a two-element list in cursor order.
                result.add(new SessionEventEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getLong(timestampIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(paramNameIndex) ? null : cursor.getString(paramNameIndex), cursor.isNull(paramValueIndex) ? null : cursor.getString(paramValueIndex)));
            }
            return result;
        } finally {
            // Closes the cursor and releases the pooled query on every exit, including an
            // exception from a missing column.
            cursor.close();
            roomQuery.release();
        }
    }
}
