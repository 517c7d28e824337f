/*
 * Joins the four arguments in order; each TableInfo appears through its toString, and any null
 * argument becomes the text null.
 */
package app.db.util;

import androidx.room.util.TableInfo;

public final class TableInfoFormatter {
    public static String concat(String first, TableInfo firstTable, String second, TableInfo secondTable) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(firstTable);
        sb.append(second);
        sb.append(secondTable);
        return sb.toString();
    }
}
