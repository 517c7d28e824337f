// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

/**
 * A queue that runs blocks of work; each implementation decides on which thread and when.
 */
interface TrikotDispatchQueue {
    /**
     * Runs [block] on this queue.
     */
    fun dispatch(block: () -> Unit)
}
