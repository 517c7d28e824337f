/*
 * A holder for one static helper; the private constructor is its only constructor, so the class is
 * never instantiated.
 */
package app.text;

/**
 * Starts a builder with the given text, for callers that then append the rest of a message.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        // A null start makes the StringBuilder constructor throw NullPointerException.
        return new StringBuilder(start);
    }
}
