// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.cancellable

/**
 * Something that can be stopped: a subscription, a request, a timer.
 */
fun interface Cancellable {
    fun cancel()
}
