// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.timers

import kotlin.time.Duration

/**
 * Makes timers: [single] runs the block once after the delay, [repeatable] every period.
 */
interface TimerFactory {
    fun single(delay: Duration, block: () -> Unit): Timer

    fun repeatable(delay: Duration, block: () -> Unit): Timer
}
