// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.concurrent.dispatchQueue

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs blocks in order on one background thread of its own.
 */
class OperationDispatchQueue : TrikotDispatchQueue {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "OperationDispatchQueue").apply { isDaemon = true }
    }

    override fun dispatch(block: () -> Unit) {
        executor.execute(block)
    }
}
