// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.timers

/**
 * A scheduled run of a block; [cancel] stops any run that has not started yet.
 */
interface Timer {
    fun cancel()
}
