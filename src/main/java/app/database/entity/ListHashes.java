/*
 * Same fold as IntHashes using the list's hashCode; a null list throws NullPointerException.
 */
package app.database.entity;

import java.util.List;

public final class ListHashes {

    public static int combineHash(final List element, int acc, final int prime) {
        acc = acc + element.hashCode();
        acc = acc * prime;
        return acc;
    }
}
