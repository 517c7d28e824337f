/*
 * Three stateless objects forward each call straight to the matching Room helper with the same
 * arguments, and return its result unchanged.
 */
package app.quiz.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/*
 * The Kotlin DAO implementations of this package call Room's cursor, query and string helpers
 * through their class names (CursorUtil.x, DBUtil.x, StringUtil.x). Room ships those helpers as
 * Kotlin top-level functions, which Kotlin code can only call by their own names, so these objects
 * keep the class-name form and hand on to Room.
 */

/** Column lookups on a query cursor. */
internal object CursorUtil {
    /**
     * Throws when the cursor has no column by that name, where getColumnIndex returns -1 instead,
     * so code reading an optional column checks for -1.
     */
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(c, name)

    fun getColumnIndex(c: Cursor, name: String): Int = androidx.room.util.getColumnIndex(c, name)
}

/** Runs a query on the database. */
internal object DBUtil {
    /**
     * A null signal means the query cannot be cancelled.
     */
    fun query(
        db: RoomDatabase,
        sqLiteQuery: SupportSQLiteQuery,
        maybeCopy: Boolean,
        signal: CancellationSignal?
    ): Cursor = androidx.room.util.query(db, sqLiteQuery, maybeCopy, signal)
}

/** Builds the placeholder lists of IN (...) queries. */
internal object StringUtil {
    fun newStringBuilder(): StringBuilder = androidx.room.util.newStringBuilder()

    /**
     * Appends count question marks separated by commas. For example, count 3 gives "?,?,?", and
     * count 0 appends nothing, so one placeholder lines up with each bound IN argument.
     */
    fun appendPlaceholders(builder: StringBuilder, count: Int) =
        androidx.room.util.appendPlaceholders(builder, count)
}
