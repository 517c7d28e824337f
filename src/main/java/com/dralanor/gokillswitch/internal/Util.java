/*
 * Queues the runnable on the main looper; it runs later even when called from the main thread.
 */
package com.dralanor.gokillswitch.internal;

import android.os.Handler;
import android.os.Looper;

public class Util {

    public static void runOnUiThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
