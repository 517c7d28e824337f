// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.cancellable

/**
 * Keeps what is added to it until [cancel], which cancels all of it. Once cancelled, anything added
 * is cancelled at once.
 */
class CancellableManager : Cancellable {
    private val cancellables = mutableListOf<Cancellable>()

    @Volatile
    var isCancelled: Boolean = false
        private set

    fun add(cancellable: Cancellable) {
        val cancelNow = synchronized(cancellables) {
            if (!isCancelled) cancellables.add(cancellable)
            isCancelled
        }
        if (cancelNow) cancellable.cancel()
    }

    override fun cancel() {
        val toCancel = synchronized(cancellables) {
            if (isCancelled) return
            isCancelled = true
            cancellables.toList().also { cancellables.clear() }
        }
        toCancel.forEach { it.cancel() }
    }
}
