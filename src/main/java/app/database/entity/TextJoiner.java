/*
 * Appends the list's toString and one char to the builder, which it changes, then returns the
 * builder's whole text.
 */
package app.database.entity;

import java.util.List;

public final class TextJoiner {

    public static String appendListAndChar(final StringBuilder builder, final List list, final char c) {
        final String result = builder.append(list).append(c).toString();
        return result;
    }
}
