package com.dralanor.coffeeshop.util.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class ThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() { }

    /**
     * Runs the runnable at once when called on the main thread, else posts it to the main thread.
     */
    public static void runOnUiThread(final Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
