/*
 * Same fold for a String; the addition and multiplication wrap on int overflow.
 */
package app.database.entity;

public final class StringHashes {

    public static int combineHash(final String element, int acc, final int prime) {
        acc = acc + element.hashCode();
        acc = acc * prime;
        return acc;
    }
}
