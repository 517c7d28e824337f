package app.base;

public final class ArrayUtils {

    public static final int[] values = {1, 2, 3, 4, 5};

    // Maps a one-based value to a zero-based index; zero is not a valid value.
    public static int decrement(final int n) {
        if (n == 0) {
            throw null;
        }
        final int result = n - 1;
        return result;
    }

    /**
     * Size must be within zero to five, or arraycopy throws; for example, 3 gives {1, 2, 3}.
     */
    public static int[] copyPrefix(final int size) {
        final int[] result = new int[size];
        System.arraycopy(values, 0, result, 0, size);
        return result;
    }
}
