// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.cancellable

/**
 * Hands out one [CancellableManager] at a time: each new one cancels the previous.
 */
class CancellableManagerProvider : Cancellable {
    private var current: CancellableManager? = null

    fun cancelPreviousAndCreate(): CancellableManager {
        val next = CancellableManager()
        val previous = synchronized(this) {
            current.also { current = next }
        }
        previous?.cancel()
        return next
    }

    override fun cancel() {
        val previous = synchronized(this) {
            current.also { current = null }
        }
        previous?.cancel()
    }
}
