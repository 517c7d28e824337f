// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.timers

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

/**
 * Timers that run their blocks on the Android main thread (the thread the view models work on).
 */
class DefaultTimerFactory : TimerFactory {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun single(delay: Duration, block: () -> Unit): Timer =
        HandlerTimer(handler, delay.inWholeMilliseconds.coerceAtLeast(0), repeat = false, block)

    override fun repeatable(delay: Duration, block: () -> Unit): Timer =
        HandlerTimer(handler, delay.inWholeMilliseconds.coerceAtLeast(1), repeat = true, block)

    private class HandlerTimer(
        private val handler: Handler,
        private val delayMillis: Long,
        private val repeat: Boolean,
        private val block: () -> Unit
    ) : Timer, Runnable {
        @Volatile
        private var cancelled = false

        init {
            handler.postDelayed(this, delayMillis)
        }

        override fun run() {
            if (cancelled) return
            if (repeat) handler.postDelayed(this, delayMillis)
            block()
        }

        override fun cancel() {
            cancelled = true
            handler.removeCallbacks(this)
        }
    }
}
