package app.flow;

public final class Failures {
    // Always throws; the declared return type only lets callers write "throw"-like expressions.
    public static Void fail(String message, int code) {
        // The message and code are ignored; the thrown exception carries neither of them.
        throw new IllegalStateException();
    }
}
