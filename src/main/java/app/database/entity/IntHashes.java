/*
 * Adds the element's hash to acc and then multiplies by prime; e.g. element 3, acc 1 and prime 31
 * give 124.
 */
package app.database.entity;

public final class IntHashes {

    public static int combineHash(final int element, int acc, final int prime) {
        acc = acc + Integer.hashCode(element);
        acc = acc * prime;
        return acc;
    }
}
