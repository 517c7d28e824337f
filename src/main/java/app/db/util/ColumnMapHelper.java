/*
 * Stores the column under its name, overwriting any earlier entry, then returns a new empty set
 * presized to capacity.
 */
package app.db.util;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class ColumnMapHelper {
    public static HashSet putColumnAndCreateSet(HashMap columns, String name, TableInfo.Column column, int capacity) {
        columns.put(name, column);
        return new HashSet(capacity);
    }
}
