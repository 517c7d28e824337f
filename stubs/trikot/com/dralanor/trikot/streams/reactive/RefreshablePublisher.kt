// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/**
 * A shared publisher made by [publisherProvider], which can be made again with [refresh]. The
 * provider gets a manager cancelled when that publisher is dropped, and whether it is made by a
 * refresh.
 */
class RefreshablePublisher<T>(
    private val publisherProvider: (cancellableManager: CancellableManager, isRefreshing: Boolean) -> Publisher<T>
) : MulticastPublisher<T>() {
    private var cancellableManager: CancellableManager? = null
    private var refreshing = false

    override fun createSource(): Publisher<T> {
        val manager = CancellableManager()
        val isRefreshing = synchronized(this) {
            cancellableManager = manager
            refreshing.also { refreshing = false }
        }
        return publisherProvider(manager, isRefreshing)
    }

    override fun onDisconnect() {
        synchronized(this) { cancellableManager.also { cancellableManager = null } }?.cancel()
    }

    /**
     * Makes the publisher again (with isRefreshing true) for the present subscribers.
     */
    fun refresh() {
        synchronized(this) { refreshing = true }
        restart()
        synchronized(this) { refreshing = false }
    }
}
