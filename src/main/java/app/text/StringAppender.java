/*
 * Appends a value, then a separator, to the caller's builder and returns that builder's full text;
 * for a builder holding "a", value "b" and ';', the result is "ab;".
 */
package app.text;

public final class StringAppender {
    public static String appendWithSeparator(StringBuilder builder, String value, char separator) {
        // append returns the same builder, so the caller's builder is changed and keeps the
        // separator too.
        StringBuilder result = builder.append(value);
        result.append(separator);
        return result.toString();
    }
}
