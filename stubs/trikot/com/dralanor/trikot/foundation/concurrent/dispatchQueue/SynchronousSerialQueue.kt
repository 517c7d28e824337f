// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

/**
 * Runs blocks on the calling thread, one at a time: a block dispatched while another is running
 * (from inside it or from another thread) runs after it, in order.
 */
class SynchronousSerialQueue : TrikotDispatchQueue {
    private val pending = ArrayDeque<() -> Unit>()
    private var running = false

    override fun dispatch(block: () -> Unit) {
        synchronized(pending) {
            pending.addLast(block)
            if (running) return
            running = true
        }
        while (true) {
            val next = synchronized(pending) {
                pending.removeFirstOrNull() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next()
            } catch (t: Throwable) {
                synchronized(pending) { running = false }
                throw t
            }
        }
    }
}
