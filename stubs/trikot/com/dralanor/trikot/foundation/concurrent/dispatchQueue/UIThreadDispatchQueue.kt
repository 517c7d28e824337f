// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the Android main thread: at once when dispatched from it, posted otherwise.
 */
open class UIThreadDispatchQueue : TrikotDispatchQueue {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun dispatch(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post(block)
        }
    }
}
